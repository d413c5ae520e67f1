package unnamed;

import android.content.Context;

/**
 * 客户端建设用工具类
 * 用于获取设备信息（包括deviceId）
 */
public class DeviceInfo extends DeviceInfoBase {

    public static DeviceData getDeviceInfo(Context context) {
        return DeviceData.from(readDeviceInfo(context));
    }

    public synchronized static DeviceData loadDeviceInfoSync(Context context){
        return DeviceData.from(readDeviceInfoSync(context));
    }

    public synchronized static String getDeviceId(Context context) {
        return readDeviceId(context);
    }

    public static boolean checkSupport(Context context) throws Exception {
        return isSupported(context);
    }

    public static void clearCache(Context context) {
        clearCachedData(context);
    }

    public static String getSerial(Context context) {
        return readSerial(context);
    }

    public static String getImei(Context context) {
        return readImei(context);
    }

    public static String getMacAddress(Context context) {
        return readMacAddress(context);
    }

    public static String getAndroidId(Context context) {
        return readAndroidId(context);
    }

    public static DeviceData loadCachedInfo(Context context) {
        return DeviceData.from(readCachedInfo(context));
    }
}
