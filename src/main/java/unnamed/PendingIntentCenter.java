package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

// One of the engine's centres, reached through IMultServerManager's binder; CenterServiceProxy
// only needs to wrap its binder.
public interface PendingIntentCenter extends IInterface {

    abstract class PendingIntentCenterStub extends Binder implements PendingIntentCenter {
        private static final String DESCRIPTOR = "com.multiboxing.lib.interfaces.IPendingIntentCenter";

        public PendingIntentCenterStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PendingIntentCenter asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof PendingIntentCenter ? (PendingIntentCenter) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements PendingIntentCenter {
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
