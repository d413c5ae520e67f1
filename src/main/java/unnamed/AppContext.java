/*
 * Keeps the application context for the whole process and tracks the newest activity through
 * lifecycle callbacks, so code without a context of its own can reach one. init must run first,
 * since get and getInstance return null until then. Several getters return the same context,
 * package manager or activity under different names.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

// The app's own context holder: set up by MainApplication at start, it follows the resumed activity.
public class AppContext implements Application.ActivityLifecycleCallbacks {
    private static AppContext instance;
    private final Context context;
    private Activity topActivity;

    /**
     * Registering here makes topActivity follow activities from the moment init runs; activities
     * created before that are not seen until one of them resumes.
     */
    private AppContext(Application application) {
        context = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Each call builds a new holder and registers another set of callbacks; a holder replaced by a
     * second call stays registered with the application.
     */
    static void init(Application application) {
        instance = new AppContext(application);
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static AppContext get() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return topActivity;
    }

    public Activity getCurrentActivity() {
        return topActivity;
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    public PackageManager getPackageManager() {
        return context.getPackageManager();
    }

    // whether this process runs an app inside the engine; the host's own process does not
    public boolean isVirtualMode() {
        return false;
    }

    public PackageManager getBasePackageManager() {
        return context.getPackageManager();
    }

    public PackageManager getHostPackageManager() {
        return context.getPackageManager();
    }

    public int[] getGids() {
        try {
            return context.getPackageManager().getPackageGids(context.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            // An empty array rather than null when the package is not found, so callers can loop
            // over the result without a check.
            return new int[0];
        }
    }

    // whether the engine's server is bound to this app
    public boolean isBound() {
        return com.multiboxing.lib.component.MultClientManager.getInstance().isConnected();
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Creation and resume both set the field, so a new activity counts as top even before it
        // resumes.
        topActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the one held, so destroying a background
        // activity keeps the current one; paused or stopped activities stay held.
        if (topActivity == activity) {
            topActivity = null;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
