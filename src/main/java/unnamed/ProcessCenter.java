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
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ProcessCenter ? (ProcessCenter) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ProcessCenter {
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
