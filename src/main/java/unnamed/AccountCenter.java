package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

// One of the engine's centres, reached through IMultServerManager's binder; CenterServiceProxy
// only needs to wrap its binder.
public interface AccountCenter extends IInterface {

    abstract class AccountCenterStub extends Binder implements AccountCenter {
        private static final String DESCRIPTOR = "com.multiboxing.lib.interfaces.IAccountCenter";

        public AccountCenterStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AccountCenter asInterface(IBinder binder) {
            return CenterBinders.asInterface(binder, DESCRIPTOR, AccountCenter.class);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
