package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

// One of the engine's centres, reached through IMultServerManager's binder; CenterServiceProxy
// only needs to wrap its binder.
public interface JobCenter extends IInterface {

    abstract class JobCenterStub extends Binder implements JobCenter {
        private static final String DESCRIPTOR = "com.multiboxing.lib.interfaces.IJobCenter";

        public JobCenterStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static JobCenter asInterface(IBinder binder) {
            return CenterBinders.asInterface(binder, DESCRIPTOR, JobCenter.class);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
