/*
 * Checks each runtime permission at subscription time and emits granted ones at once. It then
 * hands the rest to a viewless fragment that asks the system and emits one result for each answer.
 * The Observable is cold: every subscription checks and asks again. For example, request(CAMERA,
 * RECORD_AUDIO) with only CAMERA granted emits CAMERA granted at once. RECORD_AUDIO's result comes
 * later from the fragment.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

// Asks the activity's user for runtime permissions and gives one PermissionResult for each,
// those already granted at once; the others come back through a fragment without a view.
public class PermissionRequester {
    private static final String TAG = "PermissionRequester";
    private static final int REQUEST_CODE = 42;
    private final Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public Observable<PermissionResult> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<PermissionResult>() {
            @Override
            public void subscribe(ObservableEmitter<PermissionResult> emitter) {
                List<String> asked = new ArrayList<>();
                for (String permission : permissions) {
                    // Already-granted permissions report no rationale, since nothing was denied.
                    if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                        emitter.onNext(new PermissionResult(permission, true, false));
                    } else {
                        asked.add(permission);
                    }
                }
                // When every permission is already granted, the stream completes here and no
                // fragment is added.
                if (asked.isEmpty()) {
                    emitter.onComplete();
                    return;
                }
                RequestFragment fragment = new RequestFragment();
                fragment.emitter = emitter;
                // commitNow attaches the fragment synchronously; Fragment.requestPermissions
                // throws if the fragment is not yet attached to an activity.
                activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
                fragment.requestPermissions(asked.toArray(new String[0]), REQUEST_CODE);
            }
        });
    }

    public static class RequestFragment extends Fragment {
        ObservableEmitter<PermissionResult> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // One result per permission the system returns; a cancelled dialog gives empty arrays,
            // so only onComplete follows.
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                emitter.onNext(new PermissionResult(permissions[i], granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
            }
            emitter.onComplete();
            // The fragment removes itself once the stream is complete, so each request adds a
            // fresh one.
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
