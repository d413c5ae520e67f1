/*
 * Handles runtime permission requests for a host that is an Activity, a support Fragment, or a
 * platform Fragment on API 23 and later. request checks all permissions; if they are already
 * granted it calls onGranted at once, otherwise it asks the system using request code 1000. The
 * host must pass its own onRequestPermissionsResult call on to this object's method, which then
 * calls onGranted or onDenied. The callback and permission list are kept in fields between request
 * and result, so only the latest request is tracked.
 */
package com.welnovo.lib;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import com.com.wechat.special.lib.DownloadHelper;

import java.util.Arrays;
import java.util.List;

import unnamed.ArraySet2;

public class PermissionHelper {
    /**
     * Results carrying any other request code are ignored in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 1000;
    private Object host;
    private PermissionCallback callback;
    private List<String> permissions;

    public PermissionHelper(@NonNull Object o) {
        checkHost(o);
        host = o;
    }
    /**
     * A null host throws NullPointerException. A platform Fragment is accepted only on API 23 and
     * later, and gets its own IllegalArgumentException message on older versions. Any other host
     * type also throws IllegalArgumentException.
     */
    private void checkHost(Object o) {
        if (o == null) {
            throw new NullPointerException(DownloadHelper.decode(""));
        }
        boolean isActivity = o instanceof Activity;
        boolean isFragment = o instanceof Fragment;
        boolean isAndroidFragment = o instanceof android.app.Fragment;
        boolean isOk = false;
        if (!isFragment && !isActivity) {
            if (isAndroidFragment) {
                isOk = isMarshmallowOrLater();
            }
        } else {
            isOk = true;
        }
        if (!isOk) {
            if (isAndroidFragment) {
                throw new IllegalArgumentException(ArraySet2.decode(""));
            }
            throw new IllegalArgumentException(DownloadHelper.decode(""));
        }
    }
    @TargetApi(23)
    private void requestPermissions(Object object, String[] permissions, int requestCode) {
        // A support Fragment uses its own requestPermissions, so the result reaches that
        // fragment's onRequestPermissionsResult.
        if (object instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) object, permissions, requestCode);
        } else if (object instanceof Fragment) {
            ((Fragment) object).requestPermissions(permissions, requestCode);
        } else if (object instanceof android.app.Fragment) {
            ((android.app.Fragment) object).requestPermissions(permissions, requestCode);
        }
    }
    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= 23;
    }
    @TargetApi(23)
    private static boolean shouldShowRationale(Object o, String perm) {
        boolean rationale;
        if (o instanceof Activity) {
            rationale = ActivityCompat.shouldShowRequestPermissionRationale((Activity) o, perm);
        } else {
            boolean isFragment = o instanceof android.app.Fragment;
            if (isFragment) {
                rationale = ((android.app.Fragment) o).shouldShowRequestPermissionRationale(perm);
            } else {
                rationale = false;
            }
        }
        return rationale;
    }
    /**
     * Below API 23 it returns true. Fragment hosts are checked through their activity, and an
     * empty permission list gives true.
     */
    public static boolean hasPermissions(Object host, String... permissions) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        for (String perm : permissions) {
            boolean ret = ActivityCompat.checkSelfPermission(toActivity(host), perm) == PackageManager.PERMISSION_GRANTED;
            if (!ret) {
                return false;
            }
        }
        return true;
    }
    @TargetApi(11)
    private static Activity toActivity(Object object) {
        if (object instanceof Activity) {
            return (Activity) object;
        } else {
            if (object instanceof Fragment) {
                return ((Fragment) object).getActivity();
            }
            if (object instanceof android.app.Fragment) {
                return ((android.app.Fragment) object).getActivity();
            }
        }
        return null;
    }
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            // An empty result array counts as denied, and one denied entry denies the whole set.
            // Both callbacks receive the list stored by the last request, not this method's
            // permissions argument.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted && this.callback != null) {
                callback.onGranted(this.permissions.toArray(new String[0]));
            }
            if (!granted && this.callback != null) {
                callback.onDenied(this.permissions.toArray(new String[0]));
            }
        }
    }
    /**
     * A null callback keeps the one from an earlier call.
     */
    public void request(@Nullable CharSequence permissionName, @Nullable PermissionCallback callback, @NonNull String... permissions) {
        if (callback != null) {
            this.callback = callback;
        }
        // Saved so onRequestPermissionsResult can hand the same list to the callback.
        this.permissions = Arrays.asList(permissions);
        if (!hasPermissions(host, permissions)) {
            boolean shouldRationale = true;
            for (String perm : permissions) {
                shouldRationale = shouldRationale && !shouldShowRationale(host, perm);
            }
            requestPermissions(host, permissions, REQUEST_CODE);
        } else if (this.callback != null) {
            this.callback.onGranted(permissions);
        }

    }
    /**
     * Each method receives all requested permissions together, not only the ones granted or
     * denied.
     */
    public interface PermissionCallback {
        void onGranted(String... permissions);

        void onDenied(String... permission);
    }

}
