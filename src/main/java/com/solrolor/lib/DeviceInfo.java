/*
 * Static store of device and app facts. ApiClient reads these fields directly, so init must run
 * before any request. Until then the strings are empty and the numbers are 0.
 */
package com.solrolor.lib;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

// The device and app facts that the reports, the update check and customer service send,
// read once when the app starts.
public class DeviceInfo {
    public static String model = "";
    public static String imei = "";
    public static int sdkVersion;
    public static int versionCode;
    public static String versionName = "";
    public static String androidId = "";
    public static String customizedId = "";
    public static String packageName = "";

    public static void init(Context context) {
        model = Build.MODEL;
        sdkVersion = Build.VERSION.SDK_INT;
        packageName = context.getPackageName();
        // ANDROID_ID is read through the content resolver and also copied to customizedId, so both
        // fields send the same value.
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        customizedId = androidId;
        try {
            // The app's own package is looked up; when this fails, versionCode and versionName
            // keep their earlier values, 0 and "" on a first call.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = info.versionCode;
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
