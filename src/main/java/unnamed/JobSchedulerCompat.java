/*
 * Keeps scheduled jobs and their work items in memory, keyed by job id and kept in insertion
 * order. A job with an id already present replaces the old one. Every method is synchronized on
 * the single instance.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.os.Build;

import com.multiboxing.lib.utils.ParceledListHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Stands in for the engine's job service: the jobs its apps have scheduled, kept here, not by the
// system.
public class JobSchedulerCompat {
    private static final JobSchedulerCompat instance = new JobSchedulerCompat();
    private final Map<Integer, JobInfo> jobs = new LinkedHashMap<>();
    private final Map<Integer, Object> work = new LinkedHashMap<>();

    public static JobSchedulerCompat getInstance() {
        return instance;
    }

    public synchronized int schedule(JobInfo job) {
        jobs.put(job.getId(), job);
        return JobScheduler.RESULT_SUCCESS;
    }

    // a job with a work item for it
    public synchronized int schedule(JobInfo job, Object workItem) {
        work.put(job.getId(), workItem);
        // The work item is stored first, then the job. Scheduling the same id again without a work
        // item keeps the earlier item.
        return schedule(job);
    }

    public synchronized void cancel(int jobId) {
        jobs.remove(jobId);
        work.remove(jobId);
    }

    public synchronized void cancelAll() {
        jobs.clear();
        work.clear();
    }

    public synchronized Object getAllPendingJobs() {
        List<JobInfo> pending = new ArrayList<>(jobs.values());
        // From API 26 the list is wrapped by ParceledListHelper; otherwise it is returned as a
        // plain List, which is why the return type is Object.
        return Build.VERSION.SDK_INT >= 26 ? ParceledListHelper.wrap(pending) : pending;
    }

    public synchronized JobInfo getPendingJob(int jobId) {
        return jobs.get(jobId);
    }
}
