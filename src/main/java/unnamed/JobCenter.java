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
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof JobCenter ? (JobCenter) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements JobCenter {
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
