package unnamed;

import android.content.pm.PackageInfo;

import com.multiboxing.lib.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// Stand-in for the engine's app service, which is not rebuilt here: it installs an APK by keeping
// a copy of it in VirtualDirs and answers for the apps so kept. Running an app inside the engine
// is left to ActivityLauncher's stand-in.
public class RemoteServiceClient {
    private static final RemoteServiceClient instance = new RemoteServiceClient();

    public static RemoteServiceClient getInstance() {
        return instance;
    }

    public static RemoteServiceClient getService() {
        return instance;
    }

    // 0 when the APK is installed, -1 when it is no package or cannot be copied
    public synchronized int installPackage(String apkPath, int flags) {
        PackageInfo info = AppContext.get().getPackageManager().getPackageArchiveInfo(apkPath, 0);
        if (info == null) {
            return -1;
        }
        try {
            VirtualDirs.getPackageDir(info.packageName).mkdirs();
            FileUtils.copy(apkPath, VirtualDirs.getPackageApk(info.packageName).getPath());
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public synchronized ParcelableItem getEntry(String packageName) {
        File apk = VirtualDirs.getPackageApk(packageName);
        if (!apk.exists()) {
            return null;
        }
        PackageInfo info = AppContext.get().getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        return new ParcelableItem(packageName, apk.getPath(), info == null ? 0 : info.versionCode);
    }

    public boolean isRegistered(String packageName) {
        return getEntry(packageName) != null;
    }

    public synchronized void unregister(String packageName) {
        VirtualDirs.getPackageApk(packageName).delete();
        VirtualDirs.getPackageDir(packageName).delete();
    }

    public List<ParcelableItem> getItems(int userId) {
        List<ParcelableItem> items = new ArrayList<>();
        String[] names = VirtualDirs.getPackageDir("").list();
        if (names != null) {
            for (String name : names) {
                ParcelableItem item = getEntry(name);
                if (item != null) {
                    items.add(item);
                }
            }
        }
        return items;
    }
}
