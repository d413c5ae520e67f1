/*
 * Tests the engine's hooks on system-service calls. BinderServiceHook.wrap puts a proxy of
 * PackageService in front of a fake device whose answers point at com.example.other. Handlers from
 * PackageManagerHook answer from the engine for its installed app and hide the device's other
 * apps, while methods without a handler reach the device. A handler is a MethodProxy: invoke takes
 * a target, method and arguments, returns a boolean, and leaves its answer in getResult.
 * StubJobScheduler's job stubs and AccountManagerStub's inner handlers are called the same way,
 * directly, to show that jobs and accounts are kept by the engine.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.app.Application;
import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EngineHooksTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // the package-manager call as the device answers it
    public interface PackageService {
        ApplicationInfo getApplicationInfo(String packageName, long flags, int userId);

        int checkSignatures(String first, String second);

        ProviderInfo resolveContentProvider(String name, long flags, int userId);

        List<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, long flags, int userId);

        List<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, long flags, int userId);

        ResolveInfo resolveIntent(Intent intent, String resolvedType, long flags, int userId);
    }

    // what the device knows: each answer is one of its other apps, which the engine's apps may not see
    private static ApplicationInfo otherApp() {
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = "com.example.other";
        return info;
    }

    /**
     * Both activityInfo and serviceInfo are filled, so one object can answer activity and service
     * queries alike.
     */
    private static ResolveInfo otherAppsComponent() {
        ResolveInfo resolved = new ResolveInfo();
        resolved.activityInfo = new ActivityInfo();
        resolved.activityInfo.applicationInfo = otherApp();
        resolved.serviceInfo = new ServiceInfo();
        resolved.serviceInfo.applicationInfo = otherApp();
        return resolved;
    }

    private final PackageService device = new PackageService() {
        @Override
        public ApplicationInfo getApplicationInfo(String packageName, long flags, int userId) {
            ApplicationInfo info = new ApplicationInfo();
            info.packageName = packageName;
            return info;
        }

        @Override
        public int checkSignatures(String first, String second) {
            // -99 is not one of PackageManager's signature constants, so getting it shows that the
            // call reached the device.
            return -99;
        }

        @Override
        public ProviderInfo resolveContentProvider(String name, long flags, int userId) {
            ProviderInfo provider = new ProviderInfo();
            provider.applicationInfo = otherApp();
            return provider;
        }

        @Override
        public List<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, long flags, int userId) {
            return new ArrayList<>(Collections.singletonList(otherAppsComponent()));
        }

        @Override
        public List<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, long flags, int userId) {
            return new ArrayList<>(Collections.singletonList(otherAppsComponent()));
        }

        @Override
        public ResolveInfo resolveIntent(Intent intent, String resolvedType, long flags, int userId) {
            return otherAppsComponent();
        }
    };

    /**
     * Methods are found by name alone, and each name in PackageService occurs once, so there is no
     * overload to choose between.
     */
    private static Method method(String name) throws Exception {
        for (Method method : PackageService.class.getMethods()) {
            if (method.getName().equals(name)) {
                return method;
            }
        }
        throw new NoSuchMethodException(name);
    }

    /**
     * The target is registered on the device's package manager and installed into the engine,
     * whose installPackage returns 0 on success.
     */
    private void installInEngine() throws Exception {
        File apk = new File(app.getCacheDir(), "target.apk");
        Files.copy(getClass().getResourceAsStream("/target-app.apk"), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.target";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        assertEquals(0, RemoteServiceClient.getService().installPackage(apk.getPath(), 2));
    }

    @Test
    public void applicationInfoComesFromTheEngineAndHidesTheDevicesOtherApps() throws Exception {
        installInEngine();
        MethodProxy handler = new PackageManagerHook.GetApplicationInfoHandler(app);
        PackageService hooked = (PackageService) BinderServiceHook.wrap(device,
                Collections.singletonMap("getApplicationInfo", handler));

        ApplicationInfo engineApp = hooked.getApplicationInfo("com.example.target", 0L, 0);
        // The engine's copy lives under VirtualDirs' package directory, not at the cache file it
        // was installed from.
        assertTrue(engineApp.sourceDir.startsWith(VirtualDirs.getPackageDir("com.example.target").getPath()));
        // The device's other app is hidden and comes back as null.
        assertNull(hooked.getApplicationInfo("com.example.other", 0L, 0));
        // The host's own package falls through to the device, which echoes its name.
        assertEquals(app.getPackageName(), hooked.getApplicationInfo(app.getPackageName(), 0L, 0).packageName);
        // a method with no handler goes to the device
        assertEquals(-99, hooked.checkSignatures("a", "b"));
        // SDK 35 passes the flags of getInstalledApplications as a long
        MethodProxy installed = new PackageManagerHook.GetInstalledApplicationsHandler(app);
        // The arguments are a long flags value and a user id; the method passed is only a carrier,
        // since PackageService has no getInstalledApplications.
        installed.invoke(device, method("getApplicationInfo"), new Object[]{0L, 0});
        assertEquals("com.example.target", ((List<ApplicationInfo>) installed.getResult()).get(0).packageName);
    }

    // SDK 35 passes these queries' flags as a long
    @Test
    public void componentQueriesAnswerFromTheEngineAndHideTheDevicesOtherApps() throws Exception {
        installInEngine();
        Map<String, MethodProxy> handlers = new HashMap<>();
        handlers.put("resolveContentProvider", new PackageManagerHook.ResolveProviderHandler(app));
        handlers.put("queryIntentActivities", new PackageManagerHook.QueryIntentActivitiesHandler(app));
        handlers.put("queryIntentServices", new PackageManagerHook.QueryIntentServicesHandler(app));
        handlers.put("resolveIntent", new PackageManagerHook.ResolveIntentHandler(app));
        PackageService hooked = (PackageService) BinderServiceHook.wrap(device, handlers);
        // The intent is limited to the target, so the engine answers with that app's components.
        Intent launch = new Intent(Intent.ACTION_MAIN).setPackage("com.example.target");

        // The device's provider belongs to the other app, so it is hidden.
        assertNull(hooked.resolveContentProvider("com.example.other.files", 0L, 0));
        List<ResolveInfo> activities = hooked.queryIntentActivities(launch, null, 0L, 0);
        assertEquals(1, activities.size());
        assertEquals("com.example.target.Main", activities.get(0).activityInfo.name);
        // The device's service is filtered out and the engine adds none for this intent.
        assertTrue(hooked.queryIntentServices(launch, null, 0L, 0).isEmpty());
        assertEquals("com.example.target.Main", hooked.resolveIntent(launch, null, 0L, 0).activityInfo.name);
    }

    /**
     * With no signatures given, varargs makes an empty array, so the package counts as unsigned.
     */
    private void installSigned(String packageName, Signature... signatures) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = signatures;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void checkSignaturesComparesTheTwoPackagesSignatures() throws Exception {
        installSigned("com.example.a", new Signature("0a0b"));
        installSigned("com.example.b", new Signature("0a0b"));
        installSigned("com.example.c", new Signature("0c0d"));
        installSigned("com.example.unsigned");
        MethodProxy handler = new PackageManagerHook.ComparePackageSignaturesHandler(app);
        Method check = method("checkSignatures");

        // Each expected result lines up by index with the pair below it, for example a and c,
        // which have different signatures, giving SIGNATURE_NO_MATCH.
        int[] results = {PackageManager.SIGNATURE_MATCH, PackageManager.SIGNATURE_NO_MATCH,
                PackageManager.SIGNATURE_FIRST_NOT_SIGNED, PackageManager.SIGNATURE_SECOND_NOT_SIGNED};
        String[][] pairs = {{"com.example.a", "com.example.b"}, {"com.example.a", "com.example.c"},
                {"com.example.unsigned", "com.example.a"}, {"com.example.a", "com.example.unsigned"}};
        for (int i = 0; i < pairs.length; i++) {
            assertTrue(handler.invoke(device, check, pairs[i]));
            assertEquals(results[i], handler.getResult());
        }
    }

    @Test
    public void jobsOfTheEngineAppsAreKeptByTheEngine() throws Exception {
        // SDK 35 sends each call with the job's namespace first (null: the default one)
        JobInfo job = new JobInfo.Builder(7, new ComponentName(app, "Job")).setMinimumLatency(1000).build();
        // The stubs are called with null target and method; the null first argument is the default
        // namespace.
        new StubJobScheduler.ScheduleJobStub(app).invoke(null, null, new Object[]{null, job});
        MethodProxy pending = new StubJobScheduler.GetPendingJobStub(app);
        pending.invoke(null, null, new Object[]{null, 7});
        assertEquals(7, ((JobInfo) pending.getResult()).getId());

        // After the cancel, the same query for id 7 finds no job.
        new StubJobScheduler.CancelJobStub(app).invoke(null, null, new Object[]{null, 7});
        pending.invoke(null, null, new Object[]{null, 7});
        assertNull(pending.getResult());
    }

    @Test
    public void accountsOfTheEngineAppsAreKeptApartFromTheDevices() throws Exception {
        AccountManagerStub accounts = new AccountManagerStub(app);
        Account reader = new Account("reader", "com.example.account");
        // The handlers are inner classes made from one AccountManagerStub, so they all work on
        // that stub's accounts.
        MethodProxy add = accounts.new AddAccountExplicitlyHandler(app);
        add.invoke(null, null, new Object[]{reader, "secret", null});
        assertEquals(true, add.getResult());
        // Adding the same account again fails even with a different password.
        add.invoke(null, null, new Object[]{reader, "again", null});
        assertEquals(false, add.getResult());

        MethodProxy byType = accounts.new GetAccountsByTypeHandler(app);
        byType.invoke(null, null, new Object[]{"com.example.account"});
        assertArrayEquals(new Account[]{reader}, (Account[]) byType.getResult());

        // the calls with the arguments the account service is sent
        accounts.new SetUserDataHandler(app).invoke(null, null, new Object[]{reader, "shelf", "3"});
        MethodProxy userData = accounts.new GetUserDataHandler(app);
        userData.invoke(null, null, new Object[]{reader, "shelf"});
        assertEquals("3", userData.getResult());
        // The callback records error codes, so the assertion can check which error
        // updateCredentials reported.
        final List<Integer> errors = new ArrayList<>();
        IAccountManagerResponse response = new IAccountManagerResponse.Stub() {
            @Override
            public void onResult(Bundle value) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                errors.add(errorCode);
            }
        };
        accounts.new UpdateCredentialsHandler(app).invoke(null, null, new Object[]{response, reader, "full", false, null});
        assertEquals(Collections.singletonList(AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION), errors);
        MethodProxy authenticators = accounts.new GetAuthenticatorTypesHandler(app);
        // No authenticators are reported for the engine's apps.
        authenticators.invoke(null, null, new Object[]{0});
        assertEquals(0, ((AuthenticatorDescription[]) authenticators.getResult()).length);

        // Once the account is removed, it is reported as removed and no longer exists.
        accounts.new RemoveAccountHandler(app).invoke(null, null, new Object[]{reader});
        MethodProxy removed = accounts.new IsAccountRemovedHandler(app);
        removed.invoke(null, null, new Object[]{reader});
        assertEquals(true, removed.getResult());
        MethodProxy exists = accounts.new AccountExistsHandler(app);
        exists.invoke(null, null, new Object[]{reader});
        assertFalse((Boolean) exists.getResult());
    }
}
