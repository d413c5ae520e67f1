package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

// What this device and the app's grants allow.
public class DeviceCapability {

    public static boolean hasOverlayPermission() {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(AppContext.get().getContext());
    }

    public static boolean hasUsageStats() {
        Context context = AppContext.get().getContext();
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    // the parser takes the host's package manager before Android 9
    public static boolean isParserHookSupported() {
        return Build.VERSION.SDK_INT < 28;
    }

    public static boolean isCacheSupported() {
        return Build.VERSION.SDK_INT >= 21;
    }

    // the package manager takes its flags as a long from Android 13
    public static boolean isLongArgs() {
        return Build.VERSION.SDK_INT >= 33;
    }

    public static boolean dropsFirstFlag() {
        return Build.VERSION.SDK_INT >= 33;
    }

    // the instant-app and harmful-app calls of Android 8 need fixed answers too
    public static boolean hasExtendedHooks() {
        return Build.VERSION.SDK_INT >= 26;
    }

    // from Android 11 an app sees only its own package unless the engine serves it
    public static boolean isSelfPackageOnly() {
        return Build.VERSION.SDK_INT >= 30;
    }

    // the job scheduler answers for one pending job from Android 7, and takes work items from 8
    public static boolean supportsPendingJobs() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static boolean supportsExtras() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
