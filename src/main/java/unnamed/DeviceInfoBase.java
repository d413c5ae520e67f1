/*
 * Reads the device's identifiers into a map keyed by the five constants and caches the whole map
 * in a private SharedPreferences file. readDeviceInfo returns the cache when it holds a device id,
 * and otherwise reads afresh with readDeviceInfoSync, which writes all five values back. Each
 * reader returns "" instead of failing when the system denies the value or lacks it.
 * clearCachedData empties the file, so the next readDeviceInfo reads the device again.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

// Reads the facts that identify this device, and keeps them once read. What the system does
// not let the app read is left empty; the device id falls back to the Android id, then to a
// random id kept from the first read.
public class DeviceInfoBase {
    static final String DEVICE_ID = "deviceId";
    static final String SERIAL = "serial";
    static final String IMEI = "imei";
    static final String MAC = "mac";
    static final String ANDROID_ID = "androidId";
    private static final String PREFS = "device_info";
    /**
     * Cache reads and cache writes both walk this list. Only the presence of DEVICE_ID marks the
     * cache as filled.
     */
    private static final String[] KEYS = {DEVICE_ID, SERIAL, IMEI, MAC, ANDROID_ID};

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    protected static Map<String, String> readCachedInfo(Context context) {
        SharedPreferences prefs = prefs(context);
        // The cache counts as present only if the device id was written. Any other key that is
        // missing then reads as "".
        if (!prefs.contains(DEVICE_ID)) {
            return null;
        }
        Map<String, String> values = new HashMap<>();
        for (String key : KEYS) {
            values.put(key, prefs.getString(key, ""));
        }
        return values;
    }

    protected static Map<String, String> readDeviceInfo(Context context) {
        Map<String, String> cached = readCachedInfo(context);
        return cached != null ? cached : readDeviceInfoSync(context);
    }

    protected static Map<String, String> readDeviceInfoSync(Context context) {
        Map<String, String> values = new HashMap<>();
        values.put(SERIAL, readSerial(context));
        values.put(IMEI, readImei(context));
        values.put(MAC, readMacAddress(context));
        values.put(ANDROID_ID, readAndroidId(context));
        String id = values.get(ANDROID_ID);
        // An empty Android id falls back to a device id saved by an earlier write, and failing
        // that to a fresh random UUID. Because the loop below saves the result, that UUID stays
        // the same on later reads until clearCachedData runs.
        values.put(DEVICE_ID, id.isEmpty() ? prefs(context).getString(DEVICE_ID, UUID.randomUUID().toString()) : id);
        SharedPreferences.Editor editor = prefs(context).edit();
        for (String key : KEYS) {
            editor.putString(key, values.get(key));
        }
        editor.apply();
        return values;
    }

    protected static String readDeviceId(Context context) {
        return readDeviceInfo(context).get(DEVICE_ID);
    }

    protected static boolean isSupported(Context context) throws Exception {
        // Support depends only on the Android id: an empty one means false.
        return !readAndroidId(context).isEmpty();
    }

    protected static void clearCachedData(Context context) {
        prefs(context).edit().clear().apply();
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    protected static String readSerial(Context context) {
        try {
            // From API 26, Build.getSerial needs a permission. When it is denied, the
            // SecurityException yields "".
            return Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : Build.SERIAL;
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    protected static String readImei(Context context) {
        try {
            // getDeviceId may return null when no id is available. Both that case and a denied
            // permission give "".
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    protected static String readMacAddress(Context context) {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] address = wlan == null ? null : wlan.getHardwareAddress();
            if (address == null) {
                return "";
            }
            StringBuilder mac = new StringBuilder();
            for (byte b : address) {
                // Each byte is masked to 0..255 and printed as two lower-case hex digits,
                // separated by colons. For example, the bytes {0x0A, 0xFF} give "0a:ff".
                mac.append(mac.length() == 0 ? "" : ":").append(String.format("%02x", b & 0xff));
            }
            return mac.toString();
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    protected static String readAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
