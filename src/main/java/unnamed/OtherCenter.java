package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.solrolor.lib.pay.WxPayManager;

public interface OtherCenter extends IInterface {

    void bindApp(AppBindData bindData) throws RemoteException;

    abstract class OtherCenterStub extends Binder implements OtherCenter {

        private static final String DESCRIPTOR = "com.multiboxing.lib.interfaces.IOtherCenter";

        static final int TRANSACTION_bindApp = 1;

        public OtherCenterStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static OtherCenter getDefaultImpl() {
            return OtherCenterStub.Proxy.defaultImpl;
        }

        public static OtherCenter asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof OtherCenter)
                return (OtherCenter)iInterface;
            return new OtherCenterStub.Proxy(binder);
        }

        public static boolean setDefaultImpl(OtherCenter impl) {
            if (OtherCenterStub.Proxy.defaultImpl != null)
                throw new IllegalStateException(WxPayManager.decode(""));
            if (impl != null) {
                OtherCenterStub.Proxy.defaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_bindApp) {
                if (code != INTERFACE_TRANSACTION)
                    return super.onTransact(code, data, reply, flags);
                reply.writeString(DESCRIPTOR);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            AppBindData appBindData;
            if (data.readInt() != 0) {
                appBindData = AppBindData.CREATOR.createFromParcel(data);
            } else {
                appBindData = null;
            }
            bindApp(appBindData);
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements OtherCenter {
            public static OtherCenter defaultImpl;

            private IBinder mRemote;
            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void bindApp(AppBindData bindData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    boolean handled;
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (bindData != null) {
                        data.writeInt(1);
                        bindData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    handled = this.mRemote.transact(OtherCenterStub.TRANSACTION_bindApp, data, reply, 0);
                    if (!handled && OtherCenterStub.getDefaultImpl() != null) {
                        OtherCenterStub.getDefaultImpl().bindApp(bindData);
                        return;
                    }
                    reply.readException();
                    return;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }


    class NullOtherCenter implements OtherCenter{
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void bindApp(AppBindData bindData) {

        }
    }
}
