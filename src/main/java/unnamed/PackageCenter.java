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
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof PackageCenter ? (PackageCenter) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements PackageCenter {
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
