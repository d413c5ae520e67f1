/*
 * Builds a table from decoded method names to MethodProxy handlers that intercept package-manager
 * calls. The handlers answer from PackageQuery's own records, from fixed results, or from the real
 * call with its output filtered through isAllowed. createHandlerMap chooses entries by SDK level,
 * DeviceCapability flags and whether AppContext is in virtual mode. Each handler's invoke either
 * sets a result and returns true, or falls back to the base MethodProxy.invoke. Handlers that read
 * a flags argument unbox it through getIntArg, and most PackageQuery lookups pass the current user
 * from UserHandles.myUserId.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageDeleteObserver2;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.Build;
import android.os.RemoteException;
import android.util.ArraySet;

import com.multiboxing.lib.utils.ParceledListHelper;
import com.welnovo.lib.StringDecoder;
import com.solrolor.lib.LabelDecoder;
import com.solrolor.lib.TextDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PackageManagerHook{

    /**
     * Context passed to every handler that createHandlerMap builds; it is set once in the
     * constructor and never reassigned.
     */
    private Context hostContext;


    public PackageManagerHook(Context context) {
        super();
        hostContext = context;
    }

    // Decodes from the end, alternating the XOR keys 0x15 and 0x66
    static public String decode(Object obj) {
        // The cast throws ClassCastException for a non-String argument, and a null argument fails
        // at length().
        String objStr = (String) obj;
        int len = objStr.length();
        char[] charArr = new char[len];
        // The loop walks from the last index down two places per pass: the char at index takes key
        // 21 and the char just before it takes key 102, so each key depends on distance from the
        // end. For length 4, indexes 3 and 1 use 21 and indexes 2 and 0 use 102; for length 3,
        // indexes 2 and 0 use 21 and index 1 uses 102. For example, 'A' (65) XOR 21 gives 84,
        // which is 'T'.
        int index = len - 1;
        while (index >= 0) {
            char c = objStr.charAt(index);
            int next = index - 1;
            charArr[index] = (char) (c ^ 21);
            // An odd-length string ends here after its first char has taken key 21, because there
            // is no char before it to pair with.
            if (next < 0) {
                break;
            }
            index = next - 1;
            charArr[next] = (char) (objStr.charAt(next) ^ 102);
        }
        // An empty input skips the loop and yields an empty string.
        return new String(charArr);
    }

    // The argument is boxed as Long on some platforms and as Integer on others
    private static int getIntArg(Object[] args, int index) {
        // A Long is narrowed with intValue, which keeps only the low 32 bits. If the argument is
        // boxed as the other type, the cast throws ClassCastException.
        return DeviceCapability.isLongArgs() ? ((Long) args[index]).intValue() : (Integer) args[index];
    }

    /**
     * Every put goes into one HashMap, so a later put with an equal key replaces the earlier
     * handler. The order of the groups below therefore decides which handler is kept.
     */
    public Map<String, MethodProxy> createHandlerMap() {
        Map<String, MethodProxy> handlerMap = new HashMap<>();

        // This first group of fixed-result hooks is registered on every device, before any
        // conditional group.
        handlerMap.put(TextDecoder.decode(""), new StaticResultHook(hostContext, true));
        handlerMap.put(NameDecoder.decode(""), new StaticResultHook(hostContext, true));
        handlerMap.put(TextDecoder.decode(""), new StaticResultHook(hostContext, true));
        handlerMap.put(NameDecoder.decode(""), new StaticResultHook(hostContext, false));
        handlerMap.put(TextDecoder.decode(""), new StaticResultHook(hostContext, true));
        handlerMap.put(NameDecoder.decode(""), new StaticResultHook(hostContext, 0));
        handlerMap.put(TextDecoder.decode(""), new StaticResultHook(hostContext, 0));

        // These entries are added only on API level 24 and above.
        if (Build.VERSION.SDK_INT >= 24) {
            handlerMap.put(NameDecoder.decode(""), new StaticResultHook(hostContext, 0));
        }

        // These entries are added only when DeviceCapability reports extended hooks, and they may
        // replace entries from the groups above.
        if (DeviceCapability.hasExtendedHooks()) {
            handlerMap.put(TextDecoder.decode(""), new StaticResultHook(hostContext, 0));
            handlerMap.put(NameDecoder.decode(""), new StaticResultHook(hostContext, 0));
            handlerMap.put(TextDecoder.decode(""), new StaticResultHook(hostContext, false));
            handlerMap.put(NameDecoder.decode(""), new StaticResultHook(hostContext, false));
        }

        // The handlers in this block are registered only in virtual mode. Outside it, their method
        // names keep whatever earlier entry shares the key, or have no handler at all.
        if (AppContext.getInstance().isVirtualMode()) {
            handlerMap.put(TextDecoder.decode(""), new IsPackageHiddenHandler(hostContext));
            handlerMap.put(NameDecoder.decode(""), new GetEmptyStringHandler(hostContext));
            handlerMap.put(TextDecoder.decode(""), new GetServiceInfoHandler(hostContext));
            handlerMap.put(NameDecoder.decode(""), new GetPackageUidHandler(hostContext));
            handlerMap.put(TextDecoder.decode(""), new GetReceiverInfoHandler(hostContext));
            handlerMap.put(NameDecoder.decode(""), new GetPackageUidLegacyHandler(hostContext));
            handlerMap.put(TextDecoder.decode(""), new ArgIndexHook(hostContext, -1));
            handlerMap.put(NameDecoder.decode(""), new ArgIndexHook(hostContext, -1));
            handlerMap.put(TextDecoder.decode(""), new QueryIntentServicesHandler(hostContext));
            handlerMap.put(NameDecoder.decode(""), new ReturnFalseHandler(hostContext));
            handlerMap.put(TextDecoder.decode(""), new ArgIndexHook(hostContext, -1));
            handlerMap.put(NameDecoder.decode(""), new QueryIntentReceiversHandler(hostContext));
            handlerMap.put(TextDecoder.decode(""), new GetPermissionGroupInfoHandler(hostContext));
            handlerMap.put(NameDecoder.decode(""), new ArgIndexHook(hostContext, -1));
            handlerMap.put(TextDecoder.decode(""), new GetPackageUidForNameHandler(hostContext));
            handlerMap.put(NameDecoder.decode(""), new GetPackagesForUidHandler(hostContext));
            handlerMap.put(TextDecoder.decode(""), new ArgIndexHook(hostContext, -1));
            handlerMap.put(NameDecoder.decode(""), new GetApplicationInfoHandler(hostContext));
            handlerMap.put(TextDecoder.decode(""), new ReturnZeroHandler(hostContext));
            handlerMap.put(NameDecoder.decode(""), new GetActivityInfoHandler(hostContext));
            handlerMap.put(TextDecoder.decode(""), new ArgIndexHook(hostContext, -1));
            handlerMap.put(NameDecoder.decode(""), new QueryIntentProvidersHandler(hostContext));
        }

        // This group is put last and does not depend on any condition, so it replaces any entry
        // with an equal key from every group above.
        handlerMap.put(TextDecoder.decode(""), new ArgIndexHook(hostContext, -2));
        handlerMap.put(NameDecoder.decode(""), new HasComponentHandler(hostContext));
        handlerMap.put(TextDecoder.decode(""), new ArgIndexHook(hostContext, -1));
        handlerMap.put(NameDecoder.decode(""), new ClearPackageDataHandler(hostContext));
        handlerMap.put(TextDecoder.decode(""), new ArgIndexHook(hostContext, -1));
        handlerMap.put(NameDecoder.decode(""), new ResolveProviderHandler(hostContext));
        handlerMap.put(TextDecoder.decode(""), new NoOpResultHandler(hostContext));
        handlerMap.put(NameDecoder.decode(""), new ResolveIntentHandler(hostContext));
        handlerMap.put(TextDecoder.decode(""), new ArgIndexHook(hostContext, -1));
        handlerMap.put(NameDecoder.decode(""), new GetPackageInfoHandler(hostContext));
        handlerMap.put(TextDecoder.decode(""), new EmptyResultHandler(hostContext));
        handlerMap.put(NameDecoder.decode(""), new ArgIndexHook(hostContext, -1));
        handlerMap.put(TextDecoder.decode(""), new ZeroResultHandler(hostContext));
        handlerMap.put(NameDecoder.decode(""), new QueryContentProvidersHandler(hostContext));
        handlerMap.put(TextDecoder.decode(""), new ComparePackageSignaturesHandler(hostContext));
        handlerMap.put(NameDecoder.decode(""), new ReturnZeroPairHandler(hostContext));
        handlerMap.put(TextDecoder.decode(""), new GetNameForUidHandler(hostContext));
        handlerMap.put(NameDecoder.decode(""), new DeletePackageHandler(hostContext));
        handlerMap.put(TextDecoder.decode(""), new ActivitySupportsIntentHandler(hostContext));
        handlerMap.put(NameDecoder.decode(""), new ResolveServiceHandler(hostContext));
        handlerMap.put(TextDecoder.decode(""), new GetProviderInfoHandler(hostContext));
        handlerMap.put(NameDecoder.decode(""), new GetInstalledApplicationsHandler(hostContext));
        handlerMap.put(TextDecoder.decode(""), new GetInstalledPackagesHandler(hostContext));
        handlerMap.put(NameDecoder.decode(""), new QueryIntentActivitiesHandler(hostContext));
        handlerMap.put(TextDecoder.decode(""), new PassThroughHandler(hostContext));
        handlerMap.put(NameDecoder.decode(""), new ArgIndexHook(hostContext, -1));
        handlerMap.put(TextDecoder.decode(""), new ReturnFalseForNamesHandler(hostContext));

        return handlerMap;
    }

    /**
     * The call is answered with false when the first argument equals any of the three decoded
     * names. Any other value falls through to the base invoke. So does an exception such as a
     * non-String or null first argument, which is caught and printed.
     */
    static class ReturnFalseForNamesHandler extends MethodProxy {
        public ReturnFalseForNamesHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) throws RemoteException,
                ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
            try {
                String packageName = (String) args[0];
                if (packageName.equals(LabelDecoder.decode(""))
                        || packageName.equals(StringDecoder.decode(""))
                        || packageName.equals(LabelDecoder.decode(""))) {
                    setResult(false);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.invoke(who, method, args);
        }
    }

    /**
     * Reports true for any package that the remote service says is registered; every other package
     * goes to the base invoke.
     */
    static class IsPackageHiddenHandler extends MethodProxy {
        public IsPackageHiddenHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) throws RemoteException,
                ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
            String packageName = (String) args[0];
            if (RemoteServiceClient.getService().isRegistered(packageName)) {
                setResult(true);
                return true;
            }
            return super.invoke(who, method, args);
        }
    }

    /**
     * The arguments are ignored and the call is always answered with the decoded BundleHelper
     * string.
     */
    static class GetEmptyStringHandler extends MethodProxy {
        public GetEmptyStringHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) {
            setResult(BundleHelper.decode(""));
            return true;
        }
    }

    /**
     * Any non-null ComponentName gets the result 1 without a check that the component exists. A
     * null component goes to the base invoke.
     */
    static class HasComponentHandler extends MethodProxy {

        public HasComponentHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) throws RemoteException, ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
            ComponentName componentName = (ComponentName) args[0];
            if (componentName != null) {
                setResult(1);
                return true;
            }
            return super.invoke(who, method, args);
        }
    }

    /**
     * Works in three stages: a PackageQuery lookup for the current user, then the real call, then
     * null. The real result is kept only if isAllowed accepts its ApplicationInfo. The receiver,
     * provider, application, package and activity handlers below use the same pattern.
     */
    static class GetServiceInfoHandler extends MethodProxy {
        public GetServiceInfoHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
            ComponentName componentName = (ComponentName) args[0];
            // Index 1 holds the flags, and they are passed on to PackageQuery unchanged.
            int intArg = getIntArg(args, 1);
            int myUserId = UserHandles.myUserId();
            ServiceInfo serviceInfo = PackageQuery.getInstance().getServiceInfo(componentName, intArg, myUserId);

            if (serviceInfo != null) {
                setResult(serviceInfo);
                return true;
            }

            // The original method is invoked reflectively with the same arguments. An exception
            // thrown inside it surfaces as InvocationTargetException.
            serviceInfo = (ServiceInfo) method.invoke(who, args);
            if (serviceInfo != null && isAllowed(serviceInfo.applicationInfo)) {
                setResult(serviceInfo);
                return true;
            }

            // The call is answered with null instead of deferring, so a service that isAllowed
            // rejects looks absent to the caller.
            setResult(null);
            return true;
        }
    }

    /**
     * The host's own package name is deferred to the base invoke. Any other name is turned into a
     * uid: PackageQuery gives its app id, and UserHandles.getUid converts that id.
     */
    static class GetPackageUidHandler extends MethodProxy {
        public GetPackageUidHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) throws RemoteException, ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
            String passedPkgName = (String) args[0];
            if (passedPkgName.equals(getHostPackageName())) {
                return super.invoke(who, method, args);
            }

            // The app id is looked up with user 0, not with myUserId as in the other handlers.
            setResult(UserHandles.getUid(PackageQuery.getInstance().getAppId(passedPkgName, 0)));
            return true;
        }
    }

    /**
     * Inherits GetPackageUidHandler's behaviour unchanged; it exists so that a second method name
     * can map to its own instance.
     */
    static class GetPackageUidLegacyHandler extends GetPackageUidHandler {
        public GetPackageUidLegacyHandler(Context context) {
            super(context);
        }
    }

    /**
     * Components that belong to the host package defer to the base invoke. Other components go
     * through PackageQuery first, then through the filtered real call.
     */
    static class GetReceiverInfoHandler extends MethodProxy {
        public GetReceiverInfoHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) throws RemoteException, ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
            ComponentName componentName = (ComponentName) args[0];
            // The package comparison runs before the flags are read, so host components never
            // reach getIntArg.
            if (getHostPackageName().equals(componentName.getPackageName())) {
                return super.invoke(who, method, args);
            }

            int myUserId = UserHandles.myUserId();
            int intArg = getIntArg(args, 1);
            ActivityInfo receiverInfo = PackageQuery.getInstance().getReceiverInfo(componentName, intArg, myUserId);
            if (receiverInfo != null) {
                setResult(receiverInfo);
                return true;
            }

            receiverInfo = (ActivityInfo) method.invoke(who, args);
            if (receiverInfo != null && isAllowed(receiverInfo.applicationInfo)) {
                setResult(receiverInfo);
                return true;
            }

            setResult(null);
            return true;
        }
    }

    /**
     * No data is cleared. If the last argument is an IPackageDataObserver, it is told
     * synchronously that removal finished, with a null package and success true. The call then
     * returns 0.
     */
    static class ClearPackageDataHandler extends MethodProxy {
        public ClearPackageDataHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) throws RemoteException {
            if (args[args.length - 1] instanceof IPackageDataObserver) {
                IPackageDataObserver observer = (IPackageDataObserver) args[args.length - 1];
                observer.onRemoveCompleted(null, true);
            }
            setResult(0);
            return true;
        }
    }

    /**
     * Resolves a content provider by the authority string in args[0]. PackageQuery's answer wins,
     * and the real answer is used only if isAllowed accepts it.
     */
    static class ResolveProviderHandler extends MethodProxy {
        public ResolveProviderHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
            String passedAuthority = (String) args[0];
            int intArg = getIntArg(args, 1);
            int myUserId = UserHandles.myUserId();
            ProviderInfo providerInfo = PackageQuery.getInstance().resolveProvider(passedAuthority, intArg, myUserId);
            if (providerInfo == null) {
                providerInfo = (ProviderInfo) method.invoke(who, args);
                if (providerInfo != null && isAllowed(providerInfo.applicationInfo)) {
                    setResult(providerInfo);
                    return true;
                }
                // A real result that is null or rejected by isAllowed is cleared, so the caller
                // sees no provider.
                providerInfo = null;
            }

            setResult(providerInfo);
            return true;
        }
    }

    /**
     * Merges two sources: the activities PackageQuery matches for the current user, then the real
     * call's matches that pass the filter. PackageQuery's entries come first in the result, and no
     * de-duplication is done.
     */
    static class QueryIntentActivitiesHandler extends MethodProxy {
        public QueryIntentActivitiesHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
            // When the hooked method returns a parceled list, the raw result is unwrapped through
            // ShortcutManagerRef before filtering, and the merged list is wrapped again before it
            // is returned.
            boolean isCompat = ParceledListHelper.returnsParceledList(method);
            int myUserId = UserHandles.myUserId();
            List<ResolveInfo> resolveInfos = PackageQuery.getInstance().queryIntentActivities((Intent) args[0], (String) args[1], getIntArg(args, 2), myUserId);

            // The real call is made even when PackageQuery already found matches.
            Object result = method.invoke(who, args);
            List<ResolveInfo> list = (List<ResolveInfo>) (isCompat ? ShortcutManagerRef.instance.unwrap(result) : result);

            if (list != null) {
                // Removes null entries, entries without activityInfo, and entries whose
                // application fails isAllowed.
                for (Iterator<ResolveInfo> iterator = list.iterator();
                     iterator.hasNext();
                ) {
                    ResolveInfo info = iterator.next();
                    if (info == null ||
                            info.activityInfo == null ||
                            !isAllowed(info.activityInfo.applicationInfo)) {
                        iterator.remove();
                    }
                }
                // Only the filtered real entries are appended; PackageQuery's entries are not
                // passed through isAllowed.
                resolveInfos.addAll(list);
            }

            if (isCompat) {
                setResult(ParceledListHelper.wrap(resolveInfos));
            } else {
                setResult(resolveInfos);
            }
            return true;
        }
    }

    /**
     * Answers from PackageQuery when it knows the permission group; otherwise the base invoke
     * runs.
     */
    static class GetPermissionGroupInfoHandler extends MethodProxy {
        public GetPermissionGroupInfoHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) throws RemoteException, ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
            String packageName = (String) args[0];
            // The flags are unboxed straight from an Integer, not through getIntArg.
            int flags = (int) args[1];

            PermissionGroupInfo mInfo = PackageQuery.getInstance().getPermissionGroupInfo(packageName, flags);
            if (mInfo != null) {
                setResult(mInfo);
                return true;
            }
            return super.invoke(who, method, args);
        }
    }

    /**
     * Same merge as QueryIntentActivitiesHandler, but for providers. Entries are kept only if
     * providerInfo is present and its application passes isAllowed.
     */
    static class QueryIntentProvidersHandler extends MethodProxy {
        public QueryIntentProvidersHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
            boolean isCompat = ParceledListHelper.returnsParceledList(method);
            int myUserId = UserHandles.myUserId();
            int intArg = getIntArg(args, 2);

            List<ResolveInfo> queryIntentProviders = PackageQuery.getInstance().queryIntentProviders((Intent) args[0], (String) args[1], intArg, myUserId);
            Object result = method.invoke(who, args);
            List<ResolveInfo> list = (List<ResolveInfo>) (isCompat ? ShortcutManagerRef.instance.unwrap(result) : result);

            if (list != null) {
                for (Iterator<ResolveInfo> iterator = list.iterator();
                     iterator.hasNext();
                ) {
                    ResolveInfo info = iterator.next();
                    if (info == null ||
                            info.providerInfo == null ||
                            !isAllowed(info.providerInfo.applicationInfo)) {
                        iterator.remove();
                    }
                }
                queryIntentProviders.addAll(list);
            }

            if (ParceledListHelper.returnsParceledList(method)) {
                setResult(ParceledListHelper.wrap(queryIntentProviders));
            } else {
                setResult(queryIntentProviders);
            }
            return true;
        }
    }

    /**
     * Handles only the two-String form. Both packages' signatures are read from AppContext's
     * package manager. If the first has none and the second has some, the result is
     * SIGNATURE_FIRST_NOT_SIGNED; if both have none, it is SIGNATURE_NEITHER_SIGNED. Any other
     * argument shape goes to the base invoke.
     */
    static class ComparePackageSignaturesHandler extends MethodProxy {
        public ComparePackageSignaturesHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) throws RemoteException, ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
            if (args.length == 2 && args[0] instanceof String && args[1] instanceof String) {
                PackageManager packageManager = AppContext.getInstance().getPackageManager();
                String pkg1 = (String) args[0];
                String pkg2 = (String) args[1];
                // Any Throwable in this block, such as a package that is not found, is swallowed,
                // and control falls through to the base invoke.
                try {
                    PackageInfo info1 = packageManager.getPackageInfo(pkg1, PackageManager.GET_SIGNATURES);
                    PackageInfo info2 = packageManager.getPackageInfo(pkg2, PackageManager.GET_SIGNATURES);

                    Signature[] signatures1 = info1.signatures;
                    Signature[] signatures2 = info2.signatures;
                    if (isEmptyArgs(signatures1)) {
                        if (!isEmptyArgs(signatures2)) {
                            setResult(PackageManager.SIGNATURE_FIRST_NOT_SIGNED);
                            return true;
                        }
                        setResult(PackageManager.SIGNATURE_NEITHER_SIGNED);
                        return true;
                    }
                    if (isEmptyArgs(signatures2)) {
                        setResult(PackageManager.SIGNATURE_SECOND_NOT_SIGNED);
                        return true;
                    }
                    // Arrays.equals needs the same length and the same order. Signatures [A, B]
                    // against [B, A] give SIGNATURE_NO_MATCH.
                    if (Arrays.equals(signatures1, signatures2)) {
                        setResult(PackageManager.SIGNATURE_MATCH);
                        return true;
                    }
                    setResult(PackageManager.SIGNATURE_NO_MATCH);
                    return true;
                } catch (Throwable ignored) {
                }
            }
            return super.invoke(who, method, args);
        }
    }

    /**
     * Same merge as the activity query, but for receivers. A null real result is skipped before
     * unwrapping, so only PackageQuery's matches are returned in that case.
     */
    static class QueryIntentReceiversHandler extends MethodProxy {
        public QueryIntentReceiversHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
            boolean isCompat = ParceledListHelper.returnsParceledList(method);
            int myUserId = UserHandles.myUserId();
            int intArg = getIntArg(args, 2);
            List<ResolveInfo> queryIntentReceivers = PackageQuery.getInstance().queryIntentReceivers((Intent) args[0], (String) args[1], intArg, myUserId);

            Object result = method.invoke(who, args);
            if (result != null) {
                List<ResolveInfo> list = (List<ResolveInfo>) (isCompat ? ShortcutManagerRef.instance.unwrap(result) : result);

                if (list != null) {
                    for (Iterator<ResolveInfo> iterator = list.iterator();
                         iterator.hasNext();
                    ) {
                        ResolveInfo info = iterator.next();
                        if (info == null ||
                                info.activityInfo == null ||
                                !isAllowed(info.activityInfo.applicationInfo)) {
                            iterator.remove();
                        }
                    }
                    queryIntentReceivers.addAll(list);
                }
            }

            if (isCompat) {
                setResult(ParceledListHelper.wrap(queryIntentReceivers));
            } else {
                setResult(queryIntentReceivers);
            }
            return true;
        }
    }

    /**
     * Removes the package from the remote service's registry instead of uninstalling it. An
     * IPackageDeleteObserver2 in args[1] is then told the delete succeeded, with code 0 and the
     * decoded message. The result is 0 in every case.
     */
    static class DeletePackageHandler extends MethodProxy {
        public DeletePackageHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) {
            String packageName = (String) args[0];
            try {
                // Unregistering happens before the observer cast, so a wrong observer type still
                // leaves the package unregistered; the ClassCastException is then swallowed.
                RemoteServiceClient.getService().unregister(packageName);
                IPackageDeleteObserver2 observer = (IPackageDeleteObserver2) args[1];
                if (observer != null) {
                    observer.onPackageDeleted(packageName, 0, MessageDecoder.decode(""));
                }
            } catch (Throwable ignored) {
            }
            setResult(0);
            return true;
        }
    }

    /**
     * Answers 0 for any arguments without calling through.
     */
    static class ReturnZeroHandler extends MethodProxy {

        public ReturnZeroHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) {
            setResult(0);
            return true;
        }
    }

    /**
     * Also answers 0 for any arguments, under its own method name.
     */
    static class ZeroResultHandler extends MethodProxy {

        public ZeroResultHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) {
            setResult(0);
            return true;
        }
    }

    /**
     * PackageQuery resolves the intent for the current user first. Only a null from it triggers
     * the real call.
     */
    static class ResolveIntentHandler extends MethodProxy {
        public ResolveIntentHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
            Intent intent = (Intent) args[0];
            String passedResolvedType = (String) args[1];
            int passedFlags = getIntArg(args, 2);
            int myUserId = UserHandles.myUserId();
            ResolveInfo resolveInfo = PackageQuery.getInstance().resolveIntent(intent, passedResolvedType, passedFlags, myUserId);
            if (resolveInfo == null) {
                // The real result here is returned as is, without the isAllowed check that the
                // single-component getters apply.
                resolveInfo = (ResolveInfo) method.invoke(who, args);
            }
            setResult(resolveInfo);
            return true;
        }
    }

    /**
     * Resolves a service intent in the same two steps as ResolveIntentHandler, and the real
     * fallback is likewise not filtered.
     */
    static class ResolveServiceHandler extends MethodProxy {
        public ResolveServiceHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
            Intent intent = (Intent) args[0];
            String passedResolvedType = (String) args[1];
            int passedFlags = getIntArg(args, 2);
            int myUserId = UserHandles.myUserId();
            ResolveInfo resolveInfo = PackageQuery.getInstance().resolveService(intent, passedResolvedType, passedFlags, myUserId);
            if (resolveInfo == null) {
                resolveInfo = (ResolveInfo) method.invoke(who, args);
            }
            setResult(resolveInfo);
            return true;
        }
    }

    /**
     * Answered only from PackageQuery; the real method is never called, whatever the answer.
     */
    static class ActivitySupportsIntentHandler extends MethodProxy {
        public ActivitySupportsIntentHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) {
            ComponentName componentName = (ComponentName) args[0];
            Intent intent = (Intent) args[1];
            String resolvedType = (String) args[2];
            setResult(PackageQuery.getInstance().activitySupportsIntent(componentName, intent, resolvedType));
            return true;
        }
    }

    /**
     * Has no override, so every call goes to the base MethodProxy behaviour.
     */
    static class PassThroughHandler extends MethodProxy {
        public PassThroughHandler(Context context) {
            super(context);
        }
    }

    /**
     * Host-owned components defer to the base invoke. For others, a PackageQuery hit wins, and a
     * real result is kept only if isAllowed accepts it.
     */
    static class GetProviderInfoHandler extends MethodProxy {
        public GetProviderInfoHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) throws RemoteException, ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
            ComponentName componentName = (ComponentName) args[0];
            int intArg = getIntArg(args, 1);
            // The flags at index 1 are read before this check, so a call for a host component
            // still needs a valid flags argument.
            if (getHostPackageName().equals(componentName.getPackageName())) {
                return super.invoke(who, method, args);
            }

            int myUserId = UserHandles.myUserId();
            ProviderInfo providerInfo = PackageQuery.getInstance().getProviderInfo(componentName, intArg, myUserId);
            if (providerInfo == null) {
                providerInfo = (ProviderInfo) method.invoke(who, args);
                if (providerInfo == null || !isAllowed(providerInfo.applicationInfo)) {
                    setResult(null);
                    return true;
                }
            }

            setResult(providerInfo);
            return true;
        }
    }

    /**
     * The host's own package defers to the base invoke. Other names go through PackageQuery, then
     * through the real call filtered by isAllowed, and otherwise give null.
     */
    static class GetApplicationInfoHandler extends MethodProxy {
        public GetApplicationInfoHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) throws RemoteException, ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
            String appPkg = (String) args[0];
            int intArg = getIntArg(args, 1);
            if (getHostPackageName().equals(appPkg)) {
                return super.invoke(who, method, args);
            }

            int myUserId = UserHandles.myUserId();
            ApplicationInfo applicationInfo = PackageQuery.getInstance().getApplicationInfo(appPkg, intArg, myUserId);
            if (applicationInfo != null) {
                setResult(applicationInfo);
                return true;
            }

            applicationInfo = (ApplicationInfo) method.invoke(who, args);
            if (applicationInfo != null && isAllowed(applicationInfo)) {
                setResult(applicationInfo);
                return true;
            }

            setResult(null);
            return true;
        }
    }

    /**
     * No override; the base MethodProxy behaviour handles the call.
     */
    static class EmptyResultHandler extends MethodProxy {

        public EmptyResultHandler(Context context) {
            super(context);
        }
    }

    /**
     * Answers false for any arguments.
     */
    static class ReturnFalseHandler extends MethodProxy {
        public ReturnFalseHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) {
            setResult(false);
            return true;
        }
    }

    /**
     * Returns only PackageQuery's applications for the current user. Applications known only to
     * the real package manager are not added.
     */
    static class GetInstalledApplicationsHandler extends MethodProxy {
        public GetInstalledApplicationsHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) {
            // The flags are the first argument here, so index 0 is unboxed.
            int intArg = getIntArg(args, 0);
            int myUserId = UserHandles.myUserId();
            List<ApplicationInfo> installedApplications = PackageQuery.getInstance().getInstalledApplications(intArg, myUserId);
            if (ParceledListHelper.returnsParceledList(method)) {
                setResult(ParceledListHelper.wrap(installedApplications));
            } else {
                setResult(installedApplications);
            }
            return true;
        }
    }

    /**
     * Same merge as the activity query, but for services, and a null real result is skipped before
     * unwrapping.
     */
    static class QueryIntentServicesHandler extends MethodProxy {
        public QueryIntentServicesHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
            boolean isCompat = ParceledListHelper.returnsParceledList(method);
            int myUserId = UserHandles.myUserId();
            List<ResolveInfo> resolveInfos = PackageQuery.getInstance().queryIntentServices((Intent) args[0], (String) args[1], getIntArg(args, 2), myUserId);

            Object result = method.invoke(who, args);
            if (result != null) {
                List<ResolveInfo> list = (List<ResolveInfo>) (isCompat ? ShortcutManagerRef.instance.unwrap(result) : result);

                if (list != null) {
                    for (Iterator<ResolveInfo> iterator = list.iterator();
                         iterator.hasNext();
                    ) {
                        ResolveInfo info = iterator.next();
                        if (info == null ||
                                info.serviceInfo == null ||
                                !isAllowed(info.serviceInfo.applicationInfo)) {
                            iterator.remove();
                        }
                    }
                    resolveInfos.addAll(list);
                }
            }

            if (isCompat) {
                setResult(ParceledListHelper.wrap(resolveInfos));
            } else {
                setResult(resolveInfos);
            }
            return true;
        }
    }

    /**
     * In virtual mode the list starts empty; otherwise it starts with the base package manager's
     * installed packages. In both cases PackageQuery's packages for the current user are appended.
     */
    static class GetInstalledPackagesHandler extends MethodProxy {
        public GetInstalledPackagesHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) {
            int intArg = getIntArg(args, 0);
            int myUserId = UserHandles.myUserId();

            List<PackageInfo> installedPackages;
            if (AppContext.getInstance().isVirtualMode()) {
                installedPackages = new ArrayList<>();
            } else {
                installedPackages = AppContext.getInstance().getBasePackageManager().
                        getInstalledPackages(intArg);
            }

            // Appended entries are not checked against the base list, so a package known to both
            // sources can appear twice.
            installedPackages.addAll(PackageQuery.getInstance().getInstalledPackageList(intArg, myUserId));
            if (ParceledListHelper.returnsParceledList(method)) {
                setResult(ParceledListHelper.wrap(installedPackages));
            } else {
                setResult(installedPackages);
            }
            return true;
        }
    }

    /**
     * Outside virtual mode the whole call goes to the base invoke. In virtual mode PackageQuery
     * answers first, and then the real call, kept only if isAllowed accepts its application.
     */
    static class GetPackageInfoHandler extends MethodProxy {
        public GetPackageInfoHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) throws RemoteException, ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
            if (!AppContext.getInstance().isVirtualMode()) {
                return super.invoke(who, method, args);
            }

            // A null argument array or a null package name skips both lookups and ends in a null
            // result.
            if (args != null && args[0] != null) {
                String packageName = (String) args[0];
                int intArg = getIntArg(args, 1);
                // Flag bit 0 is cleared before the query where the device requires it
                int queryFlags = DeviceCapability.dropsFirstFlag() && (intArg & 1) != 0 ? intArg & ~1 : intArg;
                int myUserId = UserHandles.myUserId();
                PackageInfo packageInfo = PackageQuery.getInstance().queryPackageInfo(packageName, queryFlags, myUserId);
                if (packageInfo != null) {
                    setResult(packageInfo);
                    return true;
                }

                packageInfo = (PackageInfo) method.invoke(who, args);
                if (packageInfo != null && isAllowed(packageInfo.applicationInfo)) {
                    setResult(packageInfo);
                    return true;
                }
            }

            setResult(null);
            return true;
        }
    }

    /**
     * Host-owned activities defer to the base invoke. For others, a PackageQuery hit wins, and
     * otherwise the real result is kept only if isAllowed accepts it.
     */
    static class GetActivityInfoHandler extends MethodProxy {
        public GetActivityInfoHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) throws RemoteException, ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
            ComponentName componentName = (ComponentName) args[0];
            if (getHostPackageName().equals(componentName.getPackageName())) {
                return super.invoke(who, method, args);
            }

            int intArg = getIntArg(args, 1);
            int myUserId = UserHandles.myUserId();
            ActivityInfo activityInfo = PackageQuery.getInstance().getActivityInfo(componentName, intArg, myUserId);
            if (activityInfo == null) {
                activityInfo = (ActivityInfo) method.invoke(who, args);
                if (activityInfo == null || !isAllowed(activityInfo.applicationInfo)) {
                    setResult(null);
                    return true;
                }
            }

            setResult(activityInfo);
            return true;
        }
    }

    /**
     * When args[1] equals the host package name, it returns false without setting a result.
     * Otherwise the uid comes from PackageQuery.getPackageUid for the name in args[0].
     */
    static class GetPackageUidForNameHandler extends MethodProxy {

        public GetPackageUidForNameHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) {
            String pkgName = (String) args[1];
            String hostPackageName = AppContext.getInstance().getPackageName();
            if (pkgName.equals(hostPackageName)) {
                return false;
            }

            String appname = (String) args[0];
            int uid = PackageQuery.getInstance().getPackageUid(appname);
            setResult(uid);
            return true;
        }
    }

    /**
     * Builds the set of packages for three uids: the binder caller, the requested uid and this
     * process. A requested uid equal to getAppUid is first swapped for getDefaultUid.
     */
    static class GetPackagesForUidHandler extends MethodProxy {
        public GetPackagesForUidHandler(Context context) {
            super(context);
        }

        @Override
        @SuppressLint({"NewApi"})
        protected boolean invoke(Object who, Method method, Object[] args) {
            int uid = (int) args[0];
            int callingUid = Binder.getCallingUid();
            int appId = getAppUid();

            // This replacement happens before any lookup, so the packages of the app uid itself
            // are never asked for here.
            if (uid == appId) {
                uid = getDefaultUid();
            }

            String[] callingPkgs = PackageQuery.getInstance().getPackagesForUid(callingUid);
            String[] uidPkgs = PackageQuery.getInstance().getPackagesForUid(uid);
            String[] selfPkgs = PackageQuery.getInstance().getPackagesForUid(android.os.Process.myUid());
            // ArraySet drops duplicates. For example, caller {a}, requested {a, b} and self {c}
            // give the three names a, b and c, in ArraySet's order.
            Set<String> pkgSet = new ArraySet<>(2);

            // When DeviceCapability allows only the own package and HookSwitch has no source, the
            // lookups above are ignored and the answer is the host package name alone.
            if (DeviceCapability.isSelfPackageOnly() && HookSwitch.getInstance().getSource() == null) {
                pkgSet.add(AppContext.getInstance().getPackageName());
            } else {
                if (callingPkgs != null && callingPkgs.length > 0) {
                    pkgSet.addAll(Arrays.asList(callingPkgs));
                }
                if (uidPkgs != null && uidPkgs.length > 0) {
                    pkgSet.addAll(Arrays.asList(uidPkgs));
                }
                if (selfPkgs != null && selfPkgs.length > 0) {
                    pkgSet.addAll(Arrays.asList(selfPkgs));
                }
            }

            // The result is never null; if no lookup finds anything, it is an empty array.
            setResult(pkgSet.toArray(new String[pkgSet.size()]));
            return true;
        }
    }

    /**
     * Answered only from PackageQuery, using the process name, the uid and the flags; the real
     * method is never called.
     */
    static class QueryContentProvidersHandler extends MethodProxy {
        public QueryContentProvidersHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) {
            for (Object arg : args) {
            }
            String processName = (String) args[0];
            int uid = (Integer) args[1];
            int intArg = getIntArg(args, 2);
            List<ProviderInfo> providers = PackageQuery.getInstance().queryContentProviders(processName, uid, intArg);
            if (ParceledListHelper.returnsParceledList(method)) {
                setResult(ParceledListHelper.wrap(providers));
            } else {
                setResult(providers);
            }
            return true;
        }
    }

    /**
     * Answered only from PackageQuery for the uid in args[0], so the result may be null if
     * PackageQuery has no name.
     */
    static class GetNameForUidHandler extends MethodProxy {

        public GetNameForUidHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) {
            String nameForUid = PackageQuery.getInstance().getNameForUid((int) args[0]);
            setResult(nameForUid);
            return true;
        }
    }

    /**
     * Answers 0 for any two uids.
     */
    static class ReturnZeroPairHandler extends MethodProxy {

        public ReturnZeroPairHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object who, Method method, Object[] args) {
            int passedUid1 = (int) args[0];
            int passedUid2 = (int) args[1];
            setResult(0);
            return true;
        }
    }

    /**
     * No override, so calls under this entry get the base MethodProxy behaviour.
     */
    static class NoOpResultHandler extends MethodProxy {

        public NoOpResultHandler(Context context) {
            super(context);
        }
    }

    // hands back what it is given
    public static String resolve(String value) {
        // A null argument is returned as null.
        return value;
    }

    // hands back what it is given
    public static String unscramble(String value) {
        return value;
    }
}
