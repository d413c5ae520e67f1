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
            return CenterBinders.asInterface(binder, DESCRIPTOR, PendingIntentCenter.class);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
