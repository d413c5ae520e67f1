package unnamed;

import android.content.Intent;

// Stand-in for the engine's launcher, which is not rebuilt here: it starts the app's activity
// from the app's own context, for the given engine user.
public class ActivityLauncher {
    private static final ActivityLauncher instance = new ActivityLauncher();

    public static ActivityLauncher getInstance() {
        return instance;
    }

    public void launch(Intent intent, int userId) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.get().getContext().startActivity(intent);
    }
}
