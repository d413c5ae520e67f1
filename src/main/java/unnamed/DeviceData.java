/*
 * Copies the map that DeviceInfoBase builds into one object with a public field for each fact. A
 * key missing from the map leaves its field null.
 */
package unnamed;

import java.util.Map;

// What DeviceInfo reads about this device.
public class DeviceData {
    public String deviceId;
    public String serial;
    public String imei;
    public String macAddress;
    public String androidId;

    /**
     * A null map gives null rather than an empty object, so callers must check the result.
     */
    public static DeviceData from(Map<String, String> values) {
        if (values == null) {
            return null;
        }
        DeviceData data = new DeviceData();
        data.deviceId = values.get(DeviceInfoBase.DEVICE_ID);
        data.serial = values.get(DeviceInfoBase.SERIAL);
        data.imei = values.get(DeviceInfoBase.IMEI);
        data.macAddress = values.get(DeviceInfoBase.MAC);
        data.androidId = values.get(DeviceInfoBase.ANDROID_ID);
        return data;
    }
}
