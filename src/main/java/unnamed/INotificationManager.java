package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

// One of the engine's centres, reached through IMultServerManager's binder; CenterServiceProxy
// only needs to wrap its binder.
public interface INotificationManager extends IInterface {

    abstract class INotificationManagerStub extends Binder implements INotificationManager {
        private static final String DESCRIPTOR = "com.multiboxing.lib.interfaces.INotificationManager";

        public INotificationManagerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INotificationManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof INotificationManager ? (INotificationManager) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements INotificationManager {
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
