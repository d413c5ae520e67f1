/*
 * Requests runtime permissions through PermissionRequester and reports the combined outcome to a
 * Callback once every permission has answered. A checker is bound to one Activity. Each check call
 * resets the counters and the denied-label list, subscribes to the requester's stream of
 * per-permission results and counts them in one of the two result handlers. When the handled count
 * reaches the number requested, the callback gets onAllGranted if all were granted. Otherwise it
 * gets onDenied with the labels of the permissions denied without rationale, joined by a
 * separator.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.com.wechat.special.lib.MemberDialog;
import com.welnovo.lib.StringDecoder;
import com.solrolor.lib.DemoManager;
import com.solrolor.lib.LoginThread;
import com.solrolor.lib.pay.SignatureUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PermissionChecker {
    public final static String[] permissions = {
            LoginThread.decode(""),
            StringDecoder.decode(""),
            LoginThread.decode("")
    };

    public final static String[] fallbackPermissions = {
            StringDecoder.decode(""),
            LoginThread.decode("")
    };

    /**
     * Maps permission names to the labels used in the denied message; a permission missing from
     * the map adds null to deniedLabels.
     */
    public final static HashMap<String, String> labels = new HashMap<String, String>() {
        {
            put(DemoManager.decode(""), MemberDialog.decode(""));
            put(DemoManager.decode(""), MemberDialog.decode(""));
            put(DemoManager.decode(""), MemberDialog.decode(""));
        }
    };

    public final static HashMap<String, String> groupLabels = new HashMap<String, String>() {
        {
            put(SignatureUtils.decode(""), PermissionLabels.decode(""));
            put(SignatureUtils.decode(""), PermissionLabels.decode(""));
            put(SignatureUtils.decode(""), PermissionLabels.decode(""));
        }
    };
    /**
     * Kept across calls, so a check with a null callback reuses the one from the previous check.
     */
    private Callback callback;
    private Activity activity;
    int grantedCount = 0;
    int handledCount = 0;
    int rationaleCount = 0;
    int deniedCount = 0;
    List<String> deniedLabels;
    PermissionRequester requester;

    private PermissionChecker(Activity activity) {
        this.activity = activity;
    }

    public static PermissionChecker check(Activity activity) {
        return new PermissionChecker(activity);
    }
    /**
     * size is the number of permissions in the request, so the summary fires on the result whose
     * arrival makes handledCount equal to it.
     */
    private void onPermissionResult(int size, PermissionResult result) {
        handledCount++;
        if (result.granted) {
            grantedCount++;
        } else {
            // A denial that can still show a rationale is counted but not named; only denials
            // without a rationale add a label, so the message can be empty even though not all
            // were granted.
            if (result.shouldShowRationale) {
                rationaleCount++;
            } else {
                deniedCount++;
                deniedLabels.add(labels.get(result.permission));
            }
        }
        if (handledCount == size) {
            if (grantedCount == size) {
                callback.onAllGranted();
            } else {
                String permissionDenied = "";
                for (int i = 0; i < deniedLabels.size(); i++) {
                    // Labels are joined with a separator between them and none after the last; for
                    // labels A and B the message is A, separator, B.
                    permissionDenied = permissionDenied + deniedLabels.get(i);
                    if (i != deniedLabels.size() - 1) {
                        permissionDenied +=  LoginThread.decode("");
                    }
                }
                callback.onDenied(permissionDenied);
            }
        }
    }

    private static boolean isDenied(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Stops at the first permission that checkSelfPermission reports as denied; an empty array
     * returns false.
     */
    public static boolean anyDenied(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (isDenied(context, permission)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Same counting and summary as onPermissionResult, except that the separator comes from
     * StringDecoder instead of LoginThread.
     */
    private void onPermissionResultCompat(int size, PermissionResult result) {
        handledCount++;
        if (result.granted) {
            grantedCount++;
        } else {
            if (result.shouldShowRationale) {
                rationaleCount++;
            } else {
                deniedCount++;
                deniedLabels.add(labels.get(result.permission));
            }
        }
        if (handledCount == size) {
            if (grantedCount == size) {
                callback.onAllGranted();
            } else {
                String permissionDenied = "";
                for (int i = 0; i < deniedLabels.size(); i++) {
                    permissionDenied = permissionDenied + deniedLabels.get(i);
                    if (i != deniedLabels.size() - 1) {
                        permissionDenied += StringDecoder.decode("");
                    }
                }
                callback.onDenied(permissionDenied);
            }
        }
    }

    @SuppressLint("CheckResult")
    public void check(Callback cb) {
        if (cb != null) {
            callback = cb;
        }
        // The counters and the label list are reset so one checker can serve another request.
        grantedCount = 0;
        handledCount = 0;
        rationaleCount = 0;
        deniedCount = 0;
        requester = new PermissionRequester(activity);
        // This overload always asks for the static permissions field and reports through
        // onPermissionResultCompat.
        int size = permissions.length;
        deniedLabels = new ArrayList<>();
        requester.request(permissions).subscribe(new Consumer<PermissionResult>() {
            @Override
            public void accept(PermissionResult result) throws Exception {
                onPermissionResultCompat(size, result);
            }
        });
    }
    @SuppressLint("CheckResult")
    public void check(String[] permissions, Callback cb) {
        if (cb != null) {
            callback = cb;
        }
        grantedCount = 0;
        handledCount = 0;
        rationaleCount = 0;
        deniedCount = 0;
        requester = new PermissionRequester(activity);
        // Here the parameter shadows the static permissions field, so the caller's array sets both
        // size and the request.
        int size = permissions.length;
        deniedLabels = new ArrayList<>();
        requester.request(permissions).subscribe(new Consumer<PermissionResult>() {
            @Override
            public void accept(PermissionResult result) throws Exception {
                onPermissionResult(size, result);
            }
        });
    }
}
