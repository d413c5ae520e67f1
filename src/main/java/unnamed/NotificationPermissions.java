package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

public class NotificationPermissions {

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }

    // hands back what it is given
    public static String decodeXor(String value) {
        return value;
    }

    public static boolean isGranted(Activity activity) {
        return NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }

    // opens the app's notification settings; DoubleOpenActivity goes on at result 1111
    public static void requestPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivityForResult(intent, 1111);
    }
}
