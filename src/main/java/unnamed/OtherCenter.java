package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.solrolor.lib.pay.WxPayManager;

public interface OtherCenter extends IInterface {

    void bindApp(AppBindData bindData) throws RemoteException;

    abstract class OtherCenterStub  extends Binder implements OtherCenter {

        private static final String DESCRIPTOR = "com.multiboxing.lib.interfaces.IOtherCenter";

        static final int TRANSACTION_bindApp = 1;

        public OtherCenterStub() {
            attachInterface(this, "com.multiboxing.lib.interfaces.IOtherCenter");
        }

        public static OtherCenter getDefaultImpl() {
            return OtherCenterStub.Proxy.defaultImpl;
        }

        public static OtherCenter asInterface(IBinder paramIBinder) {
            if (paramIBinder == null)
                return null;
            IInterface iInterface = paramIBinder.queryLocalInterface("com.multiboxing.lib.interfaces.IOtherCenter");
            if (iInterface != null && iInterface instanceof OtherCenter)
                return (OtherCenter)iInterface;
            return new OtherCenterStub.Proxy(paramIBinder);
        }

        public static boolean setDefaultImpl(OtherCenter paramOtherCenter) {
            if (OtherCenterStub.Proxy.defaultImpl != null)
                throw new IllegalStateException(WxPayManager.decode(""));
            if (paramOtherCenter != null) {
                OtherCenterStub.Proxy.defaultImpl = paramOtherCenter;
                return true;
            }
            return false;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2) throws RemoteException {
            if (paramInt1 != TRANSACTION_bindApp) {
                if (paramInt1 != 1598968902)
                    return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
                paramParcel2.writeString("com.multiboxing.lib.interfaces.IOtherCenter");
                return true;
            }
            paramParcel1.enforceInterface("com.multiboxing.lib.interfaces.IOtherCenter");
            AppBindData appBindData;
            if (paramParcel1.readInt() != 0) {
                appBindData = AppBindData.CREATOR.createFromParcel(paramParcel1);
            } else {
                appBindData = null;
            }
            bindApp(appBindData);
            paramParcel2.writeNoException();
            return true;
        }

        private static class Proxy implements OtherCenter {
            public static OtherCenter defaultImpl;

            private IBinder mRemote;
            Proxy(IBinder param1IBinder) {
                this.mRemote = param1IBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void bindApp(AppBindData param1AppBindData) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    boolean bool;
                    parcel1.writeInterfaceToken("com.multiboxing.lib.interfaces.IOtherCenter");
                    if (param1AppBindData != null) {
                        parcel1.writeInt(1);
                        param1AppBindData.writeToParcel(parcel1, 0);
                    } else {
                        parcel1.writeInt(0);
                    }
                    bool = this.mRemote.transact(OtherCenterStub.TRANSACTION_bindApp, parcel1, parcel2, 0);
                    if (!bool && OtherCenterStub.getDefaultImpl() != null) {
                        OtherCenterStub.getDefaultImpl().bindApp(param1AppBindData);
                        return;
                    }
                    parcel2.readException();
                    return;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return "com.multiboxing.lib.interfaces.IOtherCenter";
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
