package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

// One of the engine's centres, reached through IMultServerManager's binder; CenterServiceProxy
// only needs to wrap its binder.
public interface PackageCenter extends IInterface {

    abstract class PackageCenterStub extends Binder implements PackageCenter {
        private static final String DESCRIPTOR = "com.multiboxing.lib.interfaces.IPackageCenter";

        public PackageCenterStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PackageCenter asInterface(IBinder binder) {
            return CenterBinders.asInterface(binder, DESCRIPTOR, PackageCenter.class);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
