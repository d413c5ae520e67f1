package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

// One of the engine's centres, reached through IMultServerManager's binder; CenterServiceProxy
// only needs to wrap its binder.
public interface UserCenter extends IInterface {

    abstract class UserCenterStub extends Binder implements UserCenter {
        private static final String DESCRIPTOR = "com.multiboxing.lib.interfaces.IUserCenter";

        public UserCenterStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static UserCenter asInterface(IBinder binder) {
            return CenterBinders.asInterface(binder, DESCRIPTOR, UserCenter.class);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
