/*
 * Tests DoubleOpenActivity, which launches the app stored in CurrentAppStore through the engine
 * that RemoteServiceClient reaches. installOnDevice registers the target with Robolectric's
 * package manager with a launcher activity and marks it current, and testApk supplies its APK from
 * test resources. On a first start, the permission dialog is passed and the engine installs and
 * launches the app. A later start with drawing over apps allowed launches it at once. An install
 * from a file that does not exist shows the support link. With an order whose ispop is 1 and
 * notifications off, the dialogs lead to the overlay settings and then the notification settings.
 */
package com.solrolor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.google.gson.Gson;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.selectapp.CurrentAppStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import unnamed.RemoteServiceClient;
import unnamed.ResourceIds;

@RunWith(RobolectricTestRunner.class)
public class DoubleOpenActivityTest {
    private static final String TARGET = "com.example.target";
    private final Application app = RuntimeEnvironment.getApplication();

    // installs the chosen app on the device from the given file and makes it launchable
    private void installOnDevice(File apk) {
        PackageInfo info = new PackageInfo();
        info.packageName = TARGET;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = TARGET;
        // The engine installs from this path, so pointing it at a file that does not exist makes
        // the install fail.
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(TARGET, TARGET + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Without the MAIN/LAUNCHER filter, a launcher query for the package would not resolve to
        // TARGET.Main.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        CurrentAppStore.setCurrentApp(app, TARGET);
    }

    private File testApk() throws Exception {
        File apk = new File(app.getCacheDir(), "target.apk");
        // If the resource is not on the test classpath, the stream is null and Files.copy throws.
        try (InputStream in = getClass().getResourceAsStream("/target-app.apk")) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return apk;
    }

    /**
     * Returns the first activity start seen within 200 polls of 25 ms, or null if there is none.
     */
    private Intent waitForStartedActivity() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void opensTheChosenAppThroughTheEngineAfterThePermissionDialog() throws Exception {
        installOnDevice(testApk());
        DoubleOpenActivity activity = Robolectric.buildActivity(DoubleOpenActivity.class).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Declining the dialog still lets the launch go ahead.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        Intent launched = waitForStartedActivity();
        assertNotNull(launched);
        assertEquals(TARGET, launched.getComponent().getPackageName());
        // The engine now holds the target from the test APK, recorded with version code 7.
        assertEquals(7, RemoteServiceClient.getService().getEntry(TARGET).versionCode);
        assertTrue(activity.isFinishing());

        // the next start, with drawing over apps allowed, finds the app in the engine and launches it at once
        ShadowSettings.setCanDrawOverlays(true);
        DoubleOpenActivity again = Robolectric.buildActivity(DoubleOpenActivity.class).setup().get();
        // The launch happens during setup itself, and the idle that follows lets the activity
        // finish.
        assertEquals(TARGET, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
    }

    @Test
    public void aFailedInstallShowsTheErrorAndTheSupportLink() throws Exception {
        installOnDevice(new File(app.getCacheDir(), "missing.apk"));
        ShadowSettings.setCanDrawOverlays(true);
        DoubleOpenActivity activity = Robolectric.buildActivity(DoubleOpenActivity.class).setup().get();

        // The install fails on a background step, so the support view becomes visible only after
        // some polling.
        for (int i = 0; i < 200 && activity.findViewById(ResourceIds.id.txtKefu).getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(View.VISIBLE, activity.findViewById(ResourceIds.id.txtKefu).getVisibility());
        assertEquals(View.GONE, activity.findViewById(ResourceIds.id.txtBiantai).getVisibility());
        // A failed install leaves no entry for the target in the engine.
        assertNull(RemoteServiceClient.getService().getEntry(TARGET));
    }

    @Test
    public void theOverlayAndNotificationStepsSendTheUserToTheirSettings() throws Exception {
        Backend.awaitStartSync();
        String order = "{\"status\":0,\"ispop\":1}";
        // The record is held on the back end and also saved to the cache, so a sync and the
        // activity both see ispop 1.
        Backend.hold("NewOrderInfoV2", app.getPackageName(), order);
        DataCache.saveOrder(app, new Gson().fromJson(order, OrderInfoResponse.class));
        // Turning notifications off makes the notification step appear after the overlay step.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        DoubleOpenActivity activity = Robolectric.buildActivity(DoubleOpenActivity.class).setup().get();

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult overlay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());

        ShadowSettings.setCanDrawOverlays(true);
        // This reports a return from the overlay settings with the permission now granted, which
        // brings up the next dialog.
        shadowOf(activity).receiveResult(overlay.intent, Activity.RESULT_OK, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult notifications = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notifications.intent.getAction());
        // The notification settings are opened with request code 1111.
        assertEquals(1111, notifications.requestCode);
        // The held order goes back to status 0 so that later tests get no popup.
        Backend.hold("NewOrderInfoV2", app.getPackageName(), "{\"status\":0}");
    }
}
