/*
 * Turns packages parsed by the platform PackageParser into the public PackageManager info objects,
 * and loads and parses stored package files per user. parsePackageByName checks the parsed-package
 * cache, then finds the package file under the VirtualDirs package directory. parseFile builds a
 * parser and parses; it then sets the signatures the host package manager reports, or collects
 * them from the file if that fails, and caches the result. toPackageInfo fans out by flag bits to
 * the per-component converters. Each converter copies the parsed info, adds meta data only when
 * requested and attaches an ApplicationInfo whose data directory is the given user's directory.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ConfigurationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageParser;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.os.Build;

import com.solrolor.lib.StorageHelper;

import java.io.File;

public class PackageInfoUtils{
    /**
     * Created lazily by getInstance under the class lock; the static converters do not use it.
     */
    private static PackageInfoUtils instance;

    public static ActivityInfo toActivityInfo(PackageParser.Activity activity, int flags, UserState state, int userId) {
        if (activity == null) {
            return null;
        }
        // Working on a copy keeps the per-call field changes below from touching the shared parsed
        // package.
        ActivityInfo ai = new ActivityInfo(activity.info);
        if ((flags & PackageManager.GET_META_DATA) != 0 && activity.metaData != null) {
            ai.metaData = activity.metaData;
        }
        // Each component gets its own ApplicationInfo, rebuilt from the owning package with the
        // same flags and user.
        ai.applicationInfo = toApplicationInfo(activity.owner, flags, state, userId);
        return ai;
    }

    public static ApplicationInfo toApplicationInfo(PackageParser.Package p, int flags, UserState state, int userId) {
        if (p == null) {
            return null;
        }
        ApplicationInfo ai = new ApplicationInfo(p.applicationInfo);
        if ((flags & PackageManager.GET_META_DATA) != 0) {
            ai.metaData = p.mAppMetaData;
        }
        // The data directory is always rewritten for the requested user, so the same parsed
        // package yields different paths for userId 0 and userId 10.
        setDataDir(ai, userId);
        return ai;
    }

    public static InstrumentationInfo toInstrumentationInfo(PackageParser.Instrumentation instrumentation, int flags) {
        if (instrumentation == null) {
            return null;
        }
        // Without GET_META_DATA the parsed info object itself is returned, not a copy, so callers
        // share it.
        if ((flags & PackageManager.GET_META_DATA) == 0) {
            return instrumentation.info;
        }
        InstrumentationInfo ii = new InstrumentationInfo(instrumentation.info);
        ii.metaData = instrumentation.metaData;
        return ii;
    }

    public static PackageInfo toPackageInfo(PackageParser.Package p, int flags, long firstInstallTime, long lastUpdateTime, UserState state, int userId) {
        // Flag bits decide which optional sections are filled; for example GET_ACTIVITIES |
        // GET_SIGNATURES fills activities and signatures while services, providers, receivers and
        // the other sections stay null.
        PackageInfo pi = new PackageInfo();
        pi.packageName = p.packageName;
        pi.versionCode = p.mVersionCode;
        pi.sharedUserLabel = p.mSharedUserLabel;
        pi.versionName = p.mVersionName;
        pi.sharedUserId = p.mSharedUserId;
        pi.sharedUserLabel = p.mSharedUserLabel;
        pi.applicationInfo = toApplicationInfo(p, flags, state, userId);
        pi.firstInstallTime = firstInstallTime;
        pi.lastUpdateTime = lastUpdateTime;
        // Permissions are set only when the list is non-empty, leaving the field null rather than
        // an empty array.
        if (p.requestedPermissions != null && !p.requestedPermissions.isEmpty()) {
            String[] strs = new String[p.requestedPermissions.size()];
            p.requestedPermissions.toArray(strs);
            pi.requestedPermissions = strs;
        }
        if ((flags & PackageManager.GET_GIDS) != 0) {
            // Group ids come from the running app context, not from the parsed package.
            pi.gids = AppContext.get().getGids();
        }
        int N;
        if ((flags & PackageManager.GET_CONFIGURATIONS) != 0) {
            // Configuration and feature lists may be null in the parsed package, so null counts as
            // zero and leaves the info field unset.
            N = p.configPreferences != null ? p.configPreferences.size() : 0;
            if (N > 0) {
                pi.configPreferences = new ConfigurationInfo[N];
                p.configPreferences.toArray(pi.configPreferences);
            }
            N = p.reqFeatures != null ? p.reqFeatures.size() : 0;
            if (N > 0) {
                pi.reqFeatures = new FeatureInfo[N];
                p.reqFeatures.toArray(pi.reqFeatures);
            }
        }
        if ((flags & PackageManager.GET_ACTIVITIES) != 0) {
            // The component lists are dereferenced directly, so the parsed package must hold a
            // list here even when it has no activities.
            N = p.activities.size();
            if (N > 0) {
                int num = 0;
                ActivityInfo[] res = new ActivityInfo[N];
                for (int i = 0; i < N; i++) {
                    PackageParser.Activity a = p.activities.get(i);
                    res[num++] = toActivityInfo(a, flags, state, userId);
                }
                pi.activities = res;
            }
        }
        if ((flags & PackageManager.GET_RECEIVERS) != 0) {
            N = p.receivers.size();
            if (N > 0) {
                int num = 0;
                ActivityInfo[] res = new ActivityInfo[N];
                for (int i = 0; i < N; i++) {
                    PackageParser.Activity a = p.receivers.get(i);
                    res[num++] = toActivityInfo(a, flags, state, userId);
                }
                pi.receivers = res;
            }
        }
        if ((flags & PackageManager.GET_SERVICES) != 0) {
            N = p.services.size();
            if (N > 0) {
                int num = 0;
                ServiceInfo[] res = new ServiceInfo[N];
                for (int i = 0; i < N; i++) {
                    PackageParser.Service s = p.services.get(i);
                    res[num++] = toServiceInfo(s, flags, state, userId);
                }
                pi.services = res;
            }
        }
        if ((flags & PackageManager.GET_PROVIDERS) != 0) {
            N = p.providers.size();
            if (N > 0) {
                int num = 0;
                ProviderInfo[] res = new ProviderInfo[N];
                for (int i = 0; i < N; i++) {
                    PackageParser.Provider pr = p.providers.get(i);
                    res[num++] = toProviderInfo(pr, flags, state, userId);
                }
                pi.providers = res;
            }
        }
        if ((flags & PackageManager.GET_INSTRUMENTATION) != 0) {
            N = p.instrumentation.size();
            if (N > 0) {
                pi.instrumentation = new InstrumentationInfo[N];
                for (int i = 0; i < N; i++) {
                    pi.instrumentation[i] = toInstrumentationInfo(p.instrumentation.get(i), flags);
                }
            }
        }
        if ((flags & PackageManager.GET_SIGNATURES) != 0) {
            // getSignatures gives one signature for single-signer data, the whole list for
            // multi-signer data, or null; copying into a new array keeps pi from sharing the array
            // read from the package.
            Signature[] signatures = getSignatures(p);
            N = signatures != null ? signatures.length : 0;
            if (N > 0) {
                pi.signatures = new Signature[N];
                System.arraycopy(signatures, 0, pi.signatures, 0, N);
            }
        }
        return pi;
    }


    public static PackageParser.Package parsePackage(PackageParser parser, File file, int flags) {
        // When parser hooking is supported, the parser's package manager field is set, before
        // parseMethod is invoked, to the object read through ActivityThreadReflect from the
        // context's package manager.
        if (DeviceCapability.isParserHookSupported()) {
            PackageParserReflect.packageManagerField.set(parser, PackageParserReflect.ActivityThreadReflect.sPackageManager.getValue(AppContext.get().getPackageManager()));
        }
        return PackageParserReflect.parseMethod.invoke(parser, file, flags);
    }

    public static PackageParser.Package parseFile(File packageFile) {
        PackageParser parser = createParser(packageFile);
        PackageParser.Package pkg = parsePackage(parser, packageFile, 0);
        try {
            // Host-reported signatures come first; only when copySignatures returns false are
            // signatures collected from the file itself, with flags 1.
            if (!copySignatures(pkg)) {
                collect(parser, pkg, 1);
            }
        } catch (Throwable e) {
            throw e;
        }
        // Caching here lets parsePackageByName return the same Package object on later lookups
        // without reparsing.
        if (DeviceCapability.isCacheSupported()) {
            ParsedPackageCache.put(pkg);
        }
        return pkg;
    }

    public static ProviderInfo toProviderInfo(PackageParser.Provider provider, int flags, UserState state, int userId) {
        if (provider == null) {
            return null;
        }
        ProviderInfo pi = new ProviderInfo(provider.info);
        if ((flags & PackageManager.GET_META_DATA) != 0 && provider.metaData != null) {
            pi.metaData = provider.metaData;
        }
        // URI permission patterns are cleared unless GET_URI_PERMISSION_PATTERNS is set, matching
        // what that flag means in PackageManager.
        if ((flags & PackageManager.GET_URI_PERMISSION_PATTERNS) == 0) {
            pi.uriPermissionPatterns = null;
        }
        pi.applicationInfo = toApplicationInfo(provider.owner, flags, state, userId);
        return pi;
    }

    public static ServiceInfo toServiceInfo(PackageParser.Service service, int flags, UserState state, int userId) {
        if (service == null) {
            return null;
        }
        ServiceInfo si = new ServiceInfo(service.info);
        if ((flags & PackageManager.GET_META_DATA) != 0 && service.metaData != null) {
            si.metaData = service.metaData;
        }
        si.applicationInfo = toApplicationInfo(service.owner, flags, state, userId);
        return si;
    }

    private static void setDataDir(ApplicationInfo ai, int userId) {
        // The user-specific path is set first, then StorageHelper.applyDataDir receives the
        // ApplicationInfo together with that same path.
        ai.dataDir = VirtualDirs.getUserFileById(userId, ai.packageName).getPath();
        StorageHelper.applyDataDir(ai, ai.dataDir);
    }

    public static void collect(PackageParser parser, PackageParser.Package pkg, int flags) {
        PackageParserReflect.collect(parser, pkg, flags);
    }

    public static Signature[] getSignatures(PackageParser.Package p) {
        Object extras = PackageParserReflect.PackageExtras.extrasField.get(p);
        // The single-signer flag is checked first, and in that case only the first element of the
        // signature array is returned; if neither flag is set the result is null.
        if (PackageParserReflect.SignatureFields.singleSignatureFlag.get(extras)) {
            return new Signature[]{PackageParserReflect.SignatureFields.signatureArray.get(extras)[0]};
        } else if (PackageParserReflect.SignatureFields.multiSignatureFlag.get(extras)) {
            return PackageParserReflect.SignatureFields.signatureList.get(extras);
        }
        return null;
    }

    public static PackageParser createParser(File packageFile) {
        return PackageParserReflect.constructor.newInstance();
    }

    public static PackageInfoUtils getInstance() {
        synchronized (PackageInfoUtils.class) {
            if (instance == null) {
                instance = new PackageInfoUtils();
            }
            return instance;
        }
    }

    public PackageParser.Package parsePackageByName(String packageName) {
        PackageParser.Package pkg;
        // The assignment inside the condition runs only when caching is supported, so with caching
        // off every call reads from disk.
        if (DeviceCapability.isCacheSupported() && (pkg = ParsedPackageCache.get(packageName)) != null) {
            return pkg;
        }
        File packageFile = VirtualDirs.getPackageDir(packageName);
        // A missing or non-directory package folder, or a missing file inside it, yields null
        // instead of an exception.
        if (!packageFile.exists() || !packageFile.isDirectory()) {
            return null;
        }
        packageFile = new File(packageFile, ConfigStrings.get(""));
        if (!packageFile.exists()) {
            return null;
        }
        // Any parse failure is printed and turned into null, so callers see null for unparsable
        // packages.
        try {
            return parseFile(packageFile);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public void reset() {
    }

    private static boolean copySignatures(PackageParser.Package p) {
        try {
            // Returns true only once the host package manager reports at least one signature and
            // it has been written onto p; an exception or an empty result returns false, so
            // parseFile collects signatures instead.
            PackageInfo packageInfo = AppContext.get().getHostPackageManager().getPackageInfo(p.packageName, PackageManager.GET_SIGNATURES);
            if (packageInfo == null || packageInfo.signatures.length <= 0) {
                return false;
            }
            final int sdk = Build.VERSION.SDK_INT;
            // Before Android P the signatures go into a field on the package itself; from P on
            // they are written to both the array and the list fields of the package's extras
            // object, which getSignatures reads.
            if (sdk < Build.VERSION_CODES.P) {
                PackageParserReflect.signatures.set(p, packageInfo.signatures);
                for (Signature signature : packageInfo.signatures) {
                }
            } else {
                Object extras = PackageParserReflect.PackageExtras.extrasField.get(p);
                PackageParserReflect.SignatureFields.signatureArray.set(extras,packageInfo.signatures);
                PackageParserReflect.SignatureFields.signatureList.set(extras,packageInfo.signatures);
                for (Signature signature : packageInfo.signatures) {
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
