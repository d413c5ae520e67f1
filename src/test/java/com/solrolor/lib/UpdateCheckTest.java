/*
 * Tests the update offer made when DoubleOpenActivity starts. startWithReleaseOnBackEnd holds an
 * "Upgrade" record with the given vercode, then runs a DataSyncThread built with the extra flag
 * directly on the test thread. Finally it starts the activity with drawing over apps allowed and a
 * current app that is not on the device. A dialog appears only when vercode is above
 * DeviceInfo.versionCode. The last test drives UpdateChecker into a download that fails on its
 * thread.
 */
package com.solrolor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.solrolor.lib.selectapp.CurrentAppStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import unnamed.UpdateChecker;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private DoubleOpenActivity startWithReleaseOnBackEnd(int vercode) throws Exception {
        // The start-up sync is joined first so that it cannot replace the held release.
        Backend.awaitStartSync();
        Backend.hold("Upgrade", app.getPackageName(), "{\"status\":0,\"vercode\":" + vercode
                + ",\"url\":\"https://api.service.example/files/app.apk\",\"md5\":\"00\"}");
        DataSyncThread sync = new DataSyncThread(app, null, true, true);
        sync.cancel();
        sync.run();
        ShadowSettings.setCanDrawOverlays(true);
        CurrentAppStore.setCurrentApp(app, "com.example.none");
        return Robolectric.buildActivity(DoubleOpenActivity.class).setup().get();
    }

    @Test
    public void offersTheUpdateWhenTheBackEndsReleaseIsNewer() throws Exception {
        // A vercode one above the installed version counts as newer.
        startWithReleaseOnBackEnd(DeviceInfo.versionCode + 1);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void staysQuietWhenTheReleaseIsNotNewer() throws Exception {
        // An equal vercode is not newer, so no dialog is shown.
        startWithReleaseOnBackEnd(DeviceInfo.versionCode);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aDownloadThatFailsOnItsThreadIsToldAndClosesItsProgress() throws Exception {
        DoubleOpenActivity activity = startWithReleaseOnBackEnd(DeviceInfo.versionCode + 1);
        // The toast count is taken before the download so that only the failure's toast is
        // counted.
        int toasts = ShadowToast.shownToastCount();
        // the back end serves no file at the release's url
        new UpdateChecker(activity) {
            {
                checkUpdate();
                downloadAndInstall();
            }
        };
        // The latest dialog at this point is the progress dialog that the download opened.
        Dialog progress = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == toasts; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(progress.isShowing());
    }

    @After
    public void dropTheRelease() throws Exception {
        // A vercode of 0 is never newer, so later tests get no update offer.
        Backend.hold("Upgrade", app.getPackageName(), "{\"status\":0,\"vercode\":0}");
    }
}
