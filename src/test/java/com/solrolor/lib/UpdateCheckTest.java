package com.solrolor.lib;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.solrolor.lib.selectapp.CurrentAppStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void startWithReleaseOnBackEnd(int vercode) throws Exception {
        Backend.awaitStartSync();
        Backend.hold("Upgrade", app.getPackageName(), "{\"status\":0,\"vercode\":" + vercode
                + ",\"url\":\"http://api.service.example/files/app.apk\",\"md5\":\"00\"}");
        DataSyncThread sync = new DataSyncThread(app, null, true, true);
        sync.cancel();
        sync.run();
        ShadowSettings.setCanDrawOverlays(true);
        CurrentAppStore.setCurrentApp(app, "com.example.none");
        Robolectric.buildActivity(DoubleOpenActivity.class).setup();
    }

    @Test
    public void offersTheUpdateWhenTheBackEndsReleaseIsNewer() throws Exception {
        startWithReleaseOnBackEnd(DeviceInfo.versionCode + 1);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void staysQuietWhenTheReleaseIsNotNewer() throws Exception {
        startWithReleaseOnBackEnd(DeviceInfo.versionCode);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @After
    public void dropTheRelease() throws Exception {
        Backend.hold("Upgrade", app.getPackageName(), "{\"status\":0,\"vercode\":0}");
    }
}
