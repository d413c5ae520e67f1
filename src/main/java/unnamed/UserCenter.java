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
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof UserCenter ? (UserCenter) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements UserCenter {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
