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
            return CenterBinders.asInterface(binder, DESCRIPTOR, INotificationManager.class);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
