/*
 * Reads a JobWorkItem's intent through its public getter and replaces it by writing the hidden
 * mIntent field. If that field is missing, the write only logs a stack trace.
 */
package unnamed;

import android.app.job.JobWorkItem;
import android.content.Intent;

// Reads and replaces the intent that a job's work item carries.
public class IntentBridge {
    public static final IntentBridge instance = new IntentBridge();
    private static final PackageParserReflect.Ref<Intent> workIntent =
            new PackageParserReflect.Ref<>("android.app.job.JobWorkItem", "mIntent");

    public Intent toIntent(Object workItem) {
        return ((JobWorkItem) workItem).getIntent();
    }

    public void attachIntent(Object workItem, Intent intent) {
        workIntent.set(workItem, intent);
    }
}
