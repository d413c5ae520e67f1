package unnamed;

import android.os.Build;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

// Whether this device and an APK run 64-bit code.
public class AbiUtils {

    public static boolean isHost64Bit() {
        return Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }

    // An APK with 64-bit native libraries is 64-bit, one with only 32-bit ones is not;
    // one without native code runs as the host does.
    public static boolean isFile64Bit(String apkPath) {
        boolean has32 = false;
        try (ZipFile zip = new ZipFile(apkPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith("lib/arm64-v8a/") || name.startsWith("lib/x86_64/")) {
                    return true;
                }
                if (name.startsWith("lib/")) {
                    has32 = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return !has32 && isHost64Bit();
    }
}
