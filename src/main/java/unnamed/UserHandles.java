package unnamed;

import android.os.UserHandle;

// Stands in for the engine's users: this process serves the engine's first user.
public class UserHandles {

    public static int myUserId() {
        return 0;
    }

    public static int getUid(int appId) {
        return UserHandle.getUid(myUserId(), appId);
    }
}
