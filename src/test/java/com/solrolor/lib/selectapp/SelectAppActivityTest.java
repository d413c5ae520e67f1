/*
 * Tests SelectAppActivity's list. An app installed in the engine comes first, the device's user
 * apps follow, and apps flagged FLAG_SYSTEM are left out. Tapping an app's start view and
 * confirming the dialog saves that app in CurrentAppStore and finishes the activity.
 * installOnDevice gives each app its package name as its label, so list titles can be compared
 * with package names.
 */
package com.solrolor.lib.selectapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import unnamed.RemoteServiceClient;
import unnamed.ResourceIds;

@RunWith(RobolectricTestRunner.class)
public class SelectAppActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void installOnDevice(String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        // A non-localized label makes the shown title equal to the package name.
        info.applicationInfo.nonLocalizedLabel = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void listsTheEnginesAndTheUsersAppsAndSavesThePickedOne() throws Exception {
        File apk = new File(app.getCacheDir(), "target.apk");
        Files.copy(getClass().getResourceAsStream("/target-app.apk"), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // This puts com.example.target, the test APK's package, into the engine so that it heads
        // the list.
        RemoteServiceClient.getService().installPackage(apk.getPath(), 2);
        installOnDevice("com.example.chat", 0);
        installOnDevice("com.example.system", ApplicationInfo.FLAG_SYSTEM);
        SelectAppActivity activity = Robolectric.buildActivity(SelectAppActivity.class).setup().get();

        ListView list = activity.findViewById(ResourceIds.id.listApps);
        // populateItems makes the ListView build its child views, so getChildAt can reach each
        // row.
        shadowOf(list).populateItems();
        // chat stays -1 if no row has that title, and getChildAt(-1) then returns null.
        int chat = -1;
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(ResourceIds.id.app_title);
            titles.add(title.getText().toString());
            if ("com.example.chat".contentEquals(title.getText())) {
                chat = i;
            }
        }
        assertEquals("com.example.target", titles.get(0));
        assertFalse(titles.contains("com.example.system"));
        list.getChildAt(chat).findViewById(ResourceIds.id.app_start).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The main looper is idled so that the confirmed choice is saved and the finish takes
        // effect.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("com.example.chat", CurrentAppStore.getCurrentApp(app));
        assertTrue(activity.isFinishing());
    }
}
