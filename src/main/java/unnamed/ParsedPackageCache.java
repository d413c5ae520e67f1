package unnamed;

import android.content.pm.PackageParser;

import java.util.HashMap;
import java.util.Map;

// Stands in for the engine's cache of parsed packages.
public class ParsedPackageCache {
    private static final Map<String, PackageParser.Package> packages = new HashMap<>();

    public static synchronized PackageParser.Package get(String packageName) {
        return packages.get(packageName);
    }

    public static synchronized void put(PackageParser.Package pkg) {
        packages.put(pkg.packageName, pkg);
    }

    // hands back what it is given
    public static String resolve(Object value) {
        return String.valueOf(value);
    }
}
