/*
 * Robolectric tests for several library pieces: click throttling, the effect list's saved and
 * single selection, both permission helpers, and the file cipher's failure path. The permission
 * tests stand in for the system's dialog by calling onRequestPermissionsResult directly.
 */
package com.com.wechat.special.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.welnovo.lib.PermissionHelper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AesFileCipher;
import unnamed.Callback;
import unnamed.PermissionChecker;
import unnamed.PermissionRequester;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void clickFilterTellsARepeatedClickWithinHalfASecond() {
        // Resets first so an earlier click from another test cannot make the first call count as
        // fast.
        ClickFilter.resetClickTime();
        assertFalse(ClickFilter.isFastClick());
        // A second call right after the first falls inside the window and is reported as fast.
        assertTrue(ClickFilter.isFastClick());
        ClickFilter.resetClickTime();
        assertFalse(ClickFilter.isFastClick());
    }

    @Test
    public void theEffectListStartsAtTheSavedChoiceAndChecksOneAtATime() {
        // Saves choice 2 so that reset starts the list with item 2 checked.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("", "2").commit();
        ItemListManager effects = ItemListManager.getInstance();
        effects.reset();
        assertTrue(effects.getItems().get(2).checked);

        // Selecting item 5 must leave exactly one item checked: 5.
        effects.select(5);
        for (int i = 0; i < effects.getItems().size(); i++) {
            assertEquals(i == 5, effects.getItem(i).checked);
        }
    }

    @Test
    public void permissionCheckerReportsGrantedAndDeniedPermissions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // CAMERA is granted up front, so the first check answers at once without adding a
        // fragment.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        final List<String> answers = new ArrayList<>();
        Callback callback = new Callback() {
            @Override
            public void onAllGranted() {
                answers.add("granted");
            }

            @Override
            public void onDenied(String deniedLabels) {
                answers.add("denied");
            }
        };
        PermissionChecker.check(activity).check(new String[]{Manifest.permission.CAMERA}, callback);
        assertEquals("granted", answers.get(0));

        String[] asked = {Manifest.permission.RECORD_AUDIO};
        // RECORD_AUDIO is not granted, so PermissionRequester adds its fragment under its TAG and
        // waits for the system.
        PermissionChecker.check(activity).check(asked, callback);
        PermissionRequester.RequestFragment fragment = (PermissionRequester.RequestFragment)
                activity.getFragmentManager().findFragmentByTag("PermissionRequester");
        // Uses PermissionRequester's request code 42 to hand back the denial the system would
        // give.
        fragment.onRequestPermissionsResult(42, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("denied", answers.get(1));
    }

    @Test
    public void permissionHelperReportsEachRequestsOutcome() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> answers = new ArrayList<>();
        PermissionHelper helper = new PermissionHelper(activity);
        helper.request(null, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted(String... permissions) {
                answers.add("granted " + permissions[0]);
            }

            @Override
            public void onDenied(String... permissions) {
                answers.add("denied " + permissions[0]);
            }
        }, Manifest.permission.CAMERA);
        // The first answer grants CAMERA, which the callback records as its first entry.
        helper.onRequestPermissionsResult(1000, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // the user cancels the system's dialog: no results come back
        helper.onRequestPermissionsResult(1000, new String[0], new int[0]);
        // a later request without a callback of its own, for a permission that is granted now
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The assertion expects the callback from the first request to report this grant too.
        helper.request(null, null, Manifest.permission.CAMERA);

        assertEquals(Arrays.asList("granted " + Manifest.permission.CAMERA, "denied " + Manifest.permission.CAMERA,
                "granted " + Manifest.permission.CAMERA), answers);
    }

    // no cipher can be made here (its algorithm's name is hidden), so both ways fail; the key is
    // as long as a key is, since padding a shorter one needs the hidden pad
    private static final String KEY = "0123456789abcdef";

    @Test
    public void aFileThatCannotBeCipheredGivesNoFileAndLeavesNoOutput() throws Exception {
        // The cache dir holds both the input and any output; tmpDir is that dir with a trailing
        // separator.
        File dir = app.getCacheDir();
        File plain = new File(dir, "plain.txt");
        Files.write(plain.toPath(), "text".getBytes("UTF-8"));
        String tmpDir = dir.getPath() + File.separator;

        // Each direction must return null and must leave no output file behind.
        assertNull(AesFileCipher.encryptFile(plain, "plain.enc", tmpDir, KEY));
        assertFalse(new File(dir, "plain.enc").exists());
        assertNull(AesFileCipher.decryptFile(plain, "plain.dec", tmpDir, KEY));
        assertFalse(new File(dir, "plain.dec").exists());
    }
}
