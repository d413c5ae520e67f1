package unnamed;

import android.content.pm.PackageInfo;

// Answers package queries for the apps installed in the engine (see RemoteServiceClient).
public class PackageQuery {
    private static final PackageQuery instance = new PackageQuery();

    public static PackageQuery getInstance() {
        return instance;
    }

    public PackageInfo queryPackageInfo(String packageName, int flags, int userId) {
        ParcelableItem item = RemoteServiceClient.getService().getEntry(packageName);
        if (item == null) {
            return null;
        }
        PackageInfo info = AppContext.get().getPackageManager().getPackageArchiveInfo(item.path, flags);
        if (info != null && info.applicationInfo != null) {
            info.applicationInfo.sourceDir = item.path;
            info.applicationInfo.publicSourceDir = item.path;
        }
        return info;
    }
}
