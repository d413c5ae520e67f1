package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

// The special permission the engine asks for before it opens an app: drawing over other apps.
public class PermissionHelper {
    public enum Status { GRANTED, REQUIRED }

    public static Status getStatus() {
        return DeviceCapability.hasOverlayPermission() ? Status.GRANTED : Status.REQUIRED;
    }

    // opens the system page for it; DoubleOpenActivity checks again on result 9999
    public static void requestPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 9999);
    }
}
