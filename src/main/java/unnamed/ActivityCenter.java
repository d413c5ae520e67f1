package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

// One of the engine's centres, reached through IMultServerManager's binder; CenterServiceProxy
// only needs to wrap its binder.
public interface ActivityCenter extends IInterface {

    abstract class ActivityCenterStub extends Binder implements ActivityCenter {
        private static final String DESCRIPTOR = "com.multiboxing.lib.interfaces.IActivityCenter";

        public ActivityCenterStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ActivityCenter asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ActivityCenter ? (ActivityCenter) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ActivityCenter {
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
