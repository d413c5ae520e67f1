package unnamed;

import java.io.File;

// Stands in for the engine's storage: where its apps and their per-user data are kept, under the
// app's own files.
public class VirtualDirs {

    private static File root() {
        return new File(AppContext.get().getContext().getFilesDir(), "virtual");
    }

    public static File getPackageDir(String packageName) {
        return new File(root(), "app/" + packageName);
    }

    public static File getPackageApk(String packageName) {
        return new File(getPackageDir(packageName), "base.apk");
    }

    public static File getUserFileById(int userId, String packageName) {
        return new File(root(), "user/" + userId + "/" + packageName);
    }
}
