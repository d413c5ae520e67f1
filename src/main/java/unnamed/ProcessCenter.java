package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

// One of the engine's centres, reached through IMultServerManager's binder; CenterServiceProxy
// only needs to wrap its binder.
public interface ProcessCenter extends IInterface {

    abstract class ProcessCenterStub extends Binder implements ProcessCenter {
        private static final String DESCRIPTOR = "com.multiboxing.lib.interfaces.IProcessCenter";

        public ProcessCenterStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ProcessCenter asInterface(IBinder binder) {
            return CenterBinders.asInterface(binder, DESCRIPTOR, ProcessCenter.class);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
