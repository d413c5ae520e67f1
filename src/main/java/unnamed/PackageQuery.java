/*
 * Builds every answer from the APK paths that RemoteServiceClient's service lists.
 * queryPackageInfo parses the archive with the system PackageManager and points the source dirs at
 * the stored path. The list, component and intent queries repeat that parse on every call, with
 * nothing cached. Component lookups walk the chosen kind across one package or across all of them.
 * Intent queries need a component or a package on the intent and otherwise return an empty list.
 * Uid answers treat every registered package as sharing this process's uid.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Process;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Stands in for the engine's package service: answers package queries for the apps installed in the
// engine (see RemoteServiceClient), from the APKs it keeps. The engine's apps run in this app's
// process, under its uid. Intents are matched by component or by package: the stand-in engine keeps
// no intent filters.
public class PackageQuery {
    private static final PackageQuery instance = new PackageQuery();
    /**
     * All four component kinds are always requested, so a single parse serves any kind. The
     * caller's flags are ignored for component lookups.
     */
    private static final int COMPONENTS = PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES
            | PackageManager.GET_RECEIVERS | PackageManager.GET_PROVIDERS;

    public static PackageQuery getInstance() {
        return instance;
    }

    public PackageInfo queryPackageInfo(String packageName, int flags, int userId) {
        ParcelableItem item = RemoteServiceClient.getService().getEntry(packageName);
        // A package the service does not list gives null; the callers below either skip that null
        // or pass it on.
        if (item == null) {
            return null;
        }
        // The info comes from parsing the APK file, and its source dirs are set to that same path
        // so that later users of applicationInfo load from the stored APK.
        PackageInfo info = AppContext.get().getPackageManager().getPackageArchiveInfo(item.path, flags);
        if (info != null && info.applicationInfo != null) {
            info.applicationInfo.sourceDir = item.path;
            info.applicationInfo.publicSourceDir = item.path;
        }
        return info;
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags, int userId) {
        PackageInfo info = queryPackageInfo(packageName, flags, userId);
        return info == null ? null : info.applicationInfo;
    }

    public List<PackageInfo> getInstalledPackageList(int flags, int userId) {
        List<PackageInfo> packages = new ArrayList<>();
        // userId only chooses which items are listed; flags are passed on to each parse.
        for (ParcelableItem item : RemoteServiceClient.getService().getItems(userId)) {
            PackageInfo info = queryPackageInfo(item.name, flags, userId);
            if (info != null) {
                packages.add(info);
            }
        }
        return packages;
    }

    public List<ApplicationInfo> getInstalledApplications(int flags, int userId) {
        List<ApplicationInfo> applications = new ArrayList<>();
        for (PackageInfo info : getInstalledPackageList(flags, userId)) {
            applications.add(info.applicationInfo);
        }
        return applications;
    }

    // the activities, services, receivers or providers (kind = the PackageManager flag) of the
    // engine's apps that the intent names
    private List<ComponentInfo> components(int kind, String packageName, int userId) {
        List<ComponentInfo> found = new ArrayList<>();
        List<PackageInfo> packages = new ArrayList<>();
        if (packageName != null) {
            PackageInfo info = queryPackageInfo(packageName, COMPONENTS, userId);
            if (info != null) {
                packages.add(info);
            }
        } else {
            // A null package name widens the search to every package of the user, and each one is
            // parsed in turn.
            packages = getInstalledPackageList(COMPONENTS, userId);
        }
        for (PackageInfo info : packages) {
            // kind must be one of the four flags; any other value falls through to providers. For
            // example, GET_SERVICES picks info.services, which is null when the APK declares no
            // services, so that package adds nothing.
            ComponentInfo[] list = kind == PackageManager.GET_ACTIVITIES ? info.activities
                    : kind == PackageManager.GET_SERVICES ? info.services
                    : kind == PackageManager.GET_RECEIVERS ? info.receivers : info.providers;
            if (list != null) {
                found.addAll(Arrays.asList(list));
            }
        }
        return found;
    }

    private ComponentInfo component(int kind, ComponentName name, int userId) {
        for (ComponentInfo info : components(kind, name.getPackageName(), userId)) {
            // The match compares only the full class name, because the package has already
            // narrowed the search.
            if (info.name.equals(name.getClassName())) {
                return info;
            }
        }
        return null;
    }

    public ActivityInfo getActivityInfo(ComponentName name, int flags, int userId) {
        return (ActivityInfo) component(PackageManager.GET_ACTIVITIES, name, userId);
    }

    public ServiceInfo getServiceInfo(ComponentName name, int flags, int userId) {
        return (ServiceInfo) component(PackageManager.GET_SERVICES, name, userId);
    }

    public ActivityInfo getReceiverInfo(ComponentName name, int flags, int userId) {
        return (ActivityInfo) component(PackageManager.GET_RECEIVERS, name, userId);
    }

    public ProviderInfo getProviderInfo(ComponentName name, int flags, int userId) {
        return (ProviderInfo) component(PackageManager.GET_PROVIDERS, name, userId);
    }

    private List<ResolveInfo> query(int kind, Intent intent, int userId) {
        List<ResolveInfo> result = new ArrayList<>();
        ComponentName target = intent.getComponent();
        // An explicit component's package is used in preference to the package set on the intent
        // itself.
        String packageName = target != null ? target.getPackageName() : intent.getPackage();
        if (packageName == null) {
            return result;
        }
        for (ComponentInfo info : components(kind, packageName, userId)) {
            // With a component, only the class of that exact name passes; with only a package,
            // every component of the kind is returned. For example, a package p with activities A
            // and B, asked for without a component, gives two results.
            if (target != null && !info.name.equals(target.getClassName())) {
                continue;
            }
            ResolveInfo resolveInfo = new ResolveInfo();
            // Receivers are ActivityInfo objects, so they land in activityInfo just as activities
            // do.
            if (info instanceof ServiceInfo) {
                resolveInfo.serviceInfo = (ServiceInfo) info;
            } else if (info instanceof ProviderInfo) {
                resolveInfo.providerInfo = (ProviderInfo) info;
            } else {
                resolveInfo.activityInfo = (ActivityInfo) info;
            }
            result.add(resolveInfo);
        }
        return result;
    }

    public List<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, Integer flags, int userId) {
        return query(PackageManager.GET_ACTIVITIES, intent, userId);
    }

    public List<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, Integer flags, int userId) {
        return query(PackageManager.GET_SERVICES, intent, userId);
    }

    public List<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flags, int userId) {
        return query(PackageManager.GET_RECEIVERS, intent, userId);
    }

    public List<ResolveInfo> queryIntentProviders(Intent intent, String resolvedType, int flags, int userId) {
        return query(PackageManager.GET_PROVIDERS, intent, userId);
    }

    public ResolveInfo resolveIntent(Intent intent, String resolvedType, int flags, int userId) {
        List<ResolveInfo> found = queryIntentActivities(intent, resolvedType, flags, userId);
        // When several components match, the first one found is returned, with no ranking.
        return found.isEmpty() ? null : found.get(0);
    }

    public ResolveInfo resolveService(Intent intent, String resolvedType, int flags, int userId) {
        List<ResolveInfo> found = queryIntentServices(intent, resolvedType, flags, userId);
        return found.isEmpty() ? null : found.get(0);
    }

    public boolean activitySupportsIntent(ComponentName name, Intent intent, String resolvedType) {
        // The component is set on a copy, so the caller's intent is left unchanged. Support here
        // means only that the class exists as an activity in the current user's packages.
        return !query(PackageManager.GET_ACTIVITIES, new Intent(intent).setComponent(name), UserHandles.myUserId()).isEmpty();
    }

    public ProviderInfo resolveProvider(String authority, int flags, int userId) {
        for (ComponentInfo info : components(PackageManager.GET_PROVIDERS, null, userId)) {
            ProviderInfo provider = (ProviderInfo) info;
            // An authority attribute may list several names separated by ';', so "a.one;a.two"
            // matches either "a.one" or "a.two".
            if (provider.authority != null && Arrays.asList(provider.authority.split(";")).contains(authority)) {
                return provider;
            }
        }
        return null;
    }

    public List<ProviderInfo> queryContentProviders(String processName, int uid, int flags) {
        List<ProviderInfo> providers = new ArrayList<>();
        for (ComponentInfo info : components(PackageManager.GET_PROVIDERS, null, UserHandles.myUserId())) {
            // A null process name returns every provider; uid and flags are never consulted.
            if (processName == null || processName.equals(info.processName)) {
                providers.add((ProviderInfo) info);
            }
        }
        return providers;
    }

    // the engine's apps declare no permission groups of their own here
    public PermissionGroupInfo getPermissionGroupInfo(String name, int flags) {
        return null;
    }

    public int getAppId(String packageName, int userId) {
        // Every registered package gets this process's app id, since uid modulo 100000 strips the
        // user part: uid 1010123 gives 10123. An unknown package gives -1.
        return RemoteServiceClient.getService().isRegistered(packageName) ? Process.myUid() % 100000 : -1;
    }

    public int getPackageUid(String packageName) {
        return RemoteServiceClient.getService().isRegistered(packageName) ? Process.myUid() : -1;
    }

    public String[] getPackagesForUid(int uid) {
        // Only this process's own uid maps to packages, and it maps to every registered package of
        // the current user. Any other uid gives null.
        if (uid != Process.myUid()) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (ParcelableItem item : RemoteServiceClient.getService().getItems(UserHandles.myUserId())) {
            names.add(item.name);
        }
        return names.toArray(new String[0]);
    }

    public String getNameForUid(int uid) {
        String[] names = getPackagesForUid(uid);
        // The first registered package stands for the shared uid; if none is registered, the
        // result is null.
        return names == null || names.length == 0 ? null : names[0];
    }
}
