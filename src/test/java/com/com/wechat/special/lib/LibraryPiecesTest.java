package com.com.wechat.special.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import java.util.ArrayList;
import java.util.List;

import unnamed.Callback;
import unnamed.PermissionChecker;
import unnamed.PermissionRequester;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void clickFilterTellsARepeatedClickWithinHalfASecond() {
        ClickFilter.resetClickTime();
        assertFalse(ClickFilter.isFastClick());
        assertTrue(ClickFilter.isFastClick());
        ClickFilter.resetClickTime();
        assertFalse(ClickFilter.isFastClick());
    }

    @Test
    public void theEffectListStartsAtTheSavedChoiceAndChecksOneAtATime() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("", "2").commit();
        ItemListManager effects = ItemListManager.getInstance();
        effects.reset();
        assertTrue(effects.getItems().get(2).checked);

        effects.select(5);
        for (int i = 0; i < effects.getItems().size(); i++) {
            assertEquals(i == 5, effects.getItem(i).checked);
        }
    }

    @Test
    public void permissionCheckerReportsGrantedAndDeniedPermissions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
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
        PermissionChecker.check(activity).check(asked, callback);
        PermissionRequester.RequestFragment fragment = (PermissionRequester.RequestFragment)
                activity.getFragmentManager().findFragmentByTag("PermissionRequester");
        fragment.onRequestPermissionsResult(42, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("denied", answers.get(1));
    }
}
