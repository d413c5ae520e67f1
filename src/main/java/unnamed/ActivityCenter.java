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
            return CenterBinders.asInterface(binder, DESCRIPTOR, ActivityCenter.class);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
