/*
 * Answers job scheduler binder calls with the shared JobSchedulerCompat singleton instead of the
 * system service. registerMethods keys each stub by a decoded method name. It adds the single-job
 * lookup and the extras variant only when DeviceCapability reports support for them. Each stub
 * reads its inputs from the end of the argument array, asks JobSchedulerCompat for the work, and
 * stores the answer with setResult.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.multiboxing.lib.utils.ParcelUtils;
import com.solrolor.lib.selectapp.AppInfo;

import java.lang.reflect.Method;

// The job service as the engine answers it. Since SDK 34 a job's calls begin with its namespace,
// so the job, its work and its id are read from the end of the arguments.
public class StubJobScheduler extends BinderServiceHook {

    public StubJobScheduler(Context context) {
        super(context);
    }

    @Override
    protected void registerMethods() {
        addMethod(AppInfo.decode(""), new ScheduleJobStub(context));
        addMethod(StringDecoder.decode(""), new GetAllPendingJobsStub(context));
        addMethod(AppInfo.decode(""), new CancelAllJobsStub(context));
        addMethod(StringDecoder.decode(""), new CancelJobStub(context));
        if (DeviceCapability.supportsPendingJobs()) {
            addMethod(AppInfo.decode(""), new GetPendingJobStub(context));
        }
        if (DeviceCapability.supportsExtras()) {
            addMethod(StringDecoder.decode(""), new ScheduleJobWithExtrasStub(context));
        }
    }

    static class ScheduleJobStub extends MethodProxy {

        public ScheduleJobStub(Context hostContext) {
            super(hostContext);
        }

        @Override
        protected boolean invoke(Object receiver, Method method, Object[] args) {
            JobInfo jobInfo = (JobInfo) args[args.length - 1];
            int ret = JobSchedulerCompat.getInstance().schedule(jobInfo);
            setResult(ret);
            return true;
        }
    }

    static class ScheduleJobWithExtrasStub extends MethodProxy {

        public ScheduleJobWithExtrasStub(Context hostContext) {
            super(hostContext);
        }

        @Override
        protected boolean invoke(Object receiver, Method method, Object[] args) {
            // Stays null when the last argument is not Parcelable, so the job is then scheduled
            // with no extra work attached.
            Object persistableBundle = null;
            Object object = args[args.length - 1];
            if (object instanceof Parcelable) {
                // The parcelable work is turned into an Intent and rebuilt as a MultiIntent for
                // the caller's user id. The wrapped work then gets that rebuilt Intent attached,
                // so the scheduled work carries it rather than the raw one.
                Intent rawIntent = IntentBridge.instance.toIntent(object);
                Intent targetIntent = new MultiIntent(rawIntent,
                        UserHandles.myUserId(),
                        4).build();
                persistableBundle = ParcelUtils.wrap((Parcelable) object);
                IntentBridge.instance.attachIntent(persistableBundle, targetIntent);
            }
            // The job sits second from the end here because the work item is last.
            int jobId = JobSchedulerCompat.getInstance().schedule((JobInfo) args[args.length - 2], persistableBundle);
            setResult(jobId);
            return true;
        }
    }

    static class CancelJobStub extends MethodProxy {

        public CancelJobStub(Context hostContext) {
            super(hostContext);
        }

        @Override
        protected boolean invoke(Object receiver, Method method, Object[] args) {
            // The cast unboxes an Integer; any other argument type fails with ClassCastException.
            int jobId = (int) args[args.length - 1];
            JobSchedulerCompat.getInstance().cancel(jobId);
            // The result is a fixed 0, whatever JobSchedulerCompat did with the id.
            setResult(0);
            return true;
        }
    }

    static class CancelAllJobsStub extends MethodProxy {

        public CancelAllJobsStub(Context hostContext) {
            super(hostContext);
        }

        @Override
        protected boolean invoke(Object receiver, Method method, Object[] args) {
            // Delegates to cancelAll and reports a fixed 0 without checking any outcome.
            JobSchedulerCompat.getInstance().cancelAll();
            setResult(0);
            return true;
        }
    }

    static class GetAllPendingJobsStub extends MethodProxy {

        public GetAllPendingJobsStub(Context hostContext) {
            super(hostContext);
        }

        @Override
        protected boolean invoke(Object receiver, Method method, Object[] args) {
            setResult(JobSchedulerCompat.getInstance().getAllPendingJobs());
            return true;
        }
    }

    static class GetPendingJobStub extends MethodProxy {

        public GetPendingJobStub(Context hostContext) {
            super(hostContext);
        }

        @Override
        protected boolean invoke(Object receiver, Method method, Object[] args) {
            // As in CancelJobStub, the id is the last argument and must be an Integer.
            int jobId = (int) args[args.length - 1];
            setResult(JobSchedulerCompat.getInstance().getPendingJob(jobId));
            return true;
        }
    }

    @Override
    public String getServiceName() {
        return StringDecoder.decode("");
    }

    @Override
    public String getBinderName() {
        return AppInfo.decode("");
    }
}
