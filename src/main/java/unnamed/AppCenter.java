package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface AppCenter extends IInterface {
    ParcelableItem getAppInfo(String appId) throws RemoteException;
    int getAppCode(String appId, int appInfoSource, int userId) throws RemoteException;
    int getAppFlag(String appId, int feature, boolean create) throws RemoteException;
    List<ParcelableItem> getAppList(int userId) throws RemoteException;
    int queryAppStatus(String appId, int userId) throws RemoteException;
    boolean checkAppPermission(int userId, String appId, int permission) throws RemoteException;
    void setAppConfig(int userId, String appId, int config, boolean reset) throws RemoteException;
    boolean hasApp(String appId) throws RemoteException;
    boolean isAppEnabled(int userId, String appId) throws RemoteException;
    public static abstract class AppCenterStub extends Binder implements AppCenter{

        private static final String DESCRIPTOR = "com.multiboxing.lib.interfaces.IAppCenter";

        public static AppCenter asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            return ((iInterface == null) || !(iInterface instanceof AppCenter)) 
                ? new AppCenterProxy(binder) : (AppCenter) iInterface;
        }

        public static AppCenter getDefaultImpl() {
            return AppCenterProxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static boolean setDefaultImpl(AppCenter impl) {
            if (AppCenterProxy.sDefaultImpl != null) {
                throw new IllegalStateException(PrefsStore.getMessage(""));
            }
            if (impl != null) {
                AppCenterProxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) 
                throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch(code) {
                case TRANSACTION_queryAppStatus:
                    data.enforceInterface(DESCRIPTOR);
                    String name = data.readString();
                    int type = data.readInt();
                    int result9 = queryAppStatus(name, type);
                    reply.writeNoException();
                    reply.writeInt(result9);
                    return true;
                case TRANSACTION_getAppCode:
                    data.enforceInterface(DESCRIPTOR);
                    String pkg1 = data.readString();
                    int version = data.readInt();
                    int flags1 = data.readInt();
                    int signature = getAppCode(pkg1, version, flags1);
                    reply.writeNoException();
                    reply.writeInt(signature);
                    return true;
                case TRANSACTION_getAppFlag:
                    data.enforceInterface(DESCRIPTOR);
                    String key = data.readString();
                    int version1 = data.readInt();
                    boolean flag = data.readInt() != 0;
                    int path = getAppFlag(key, version1, flag);
                    reply.writeNoException();
                    reply.writeInt(path);
                    return true;
                case TRANSACTION_isAppEnabled:
                    data.enforceInterface(DESCRIPTOR);
                    int uid = data.readInt();
                    String userId = data.readString();
                    boolean enabled = isAppEnabled(uid, userId);
                    reply.writeNoException();
                    reply.writeInt(enabled ? 1 : 0);
                    return true;
                case TRANSACTION_hasApp:
                    data.enforceInterface(DESCRIPTOR);
                    String pkg = data.readString();
                    boolean exists = hasApp(pkg);
                    reply.writeNoException();
                    reply.writeInt(exists ? 1 : 0);
                    return true;
                case TRANSACTION_checkAppPermission:
                    data.enforceInterface(DESCRIPTOR);
                    int appId = data.readInt();
                    String packageName = data.readString();
                    int permission = data.readInt();
                    boolean granted = checkAppPermission(appId, packageName, permission);
                    reply.writeNoException();
                    reply.writeInt(granted ? 1 : 0);
                    return true;
                case TRANSACTION_setAppConfig:
                    data.enforceInterface(DESCRIPTOR);
                    int configUserId = data.readInt();
                    String configAppId = data.readString();
                    int config = data.readInt();
                    boolean reset = data.readInt() != 0;
                    setAppConfig(configUserId, configAppId, config, reset);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getAppInfo:
                    data.enforceInterface(DESCRIPTOR);
                    String info = data.readString();
                    ParcelableItem appInfo = getAppInfo(info);
                    reply.writeNoException();
                    if (appInfo != null) {
                        reply.writeInt(1);
                        appInfo.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getAppList:
                    data.enforceInterface(DESCRIPTOR);
                    int userId1 = data.readInt();
                    List<ParcelableItem> appList = getAppList(userId1);
                    reply.writeNoException();
                    reply.writeTypedList(appList);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
        static final int TRANSACTION_queryAppStatus = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getAppCode = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getAppFlag = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getAppList = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_isAppEnabled = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_checkAppPermission = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_hasApp = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getAppInfo = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_setAppConfig = IBinder.FIRST_CALL_TRANSACTION + 6;

        public AppCenterStub(){
            attachInterface(this, DESCRIPTOR );
        }
        private static class AppCenterProxy implements AppCenter {
            private IBinder mRemote;
            public static AppCenter sDefaultImpl;
            AppCenterProxy(IBinder remote){
                mRemote = remote;
            }
            public String getInterfaceDescriptor(){
                return DESCRIPTOR;
            }
            @Override
            public IBinder asBinder(){
                return mRemote;
            }
            @Override
            public int queryAppStatus(String appId, int userId) throws RemoteException{
                android.os.Parcel __status_input = Parcel.obtain();
                android.os.Parcel __status_output = Parcel.obtain();
                int __result;
                try{
                    __status_input.writeInterfaceToken(DESCRIPTOR);
                    __status_input.writeString(appId);
                    __status_input.writeInt(userId);
                    boolean remoteResult = mRemote.transact(AppCenterStub.TRANSACTION_queryAppStatus, __status_input, __status_output, 0x0);
                    if(!remoteResult && AppCenterStub.getDefaultImpl() != null){
                        return AppCenterStub.getDefaultImpl().queryAppStatus(appId, userId);
                    }
                    __status_output.readException();
                    __result = __status_output.readInt();
                }finally{
                    __status_output.recycle();
                    __status_input.recycle();
                }
                return __result;
            }
            @Override
            public int getAppCode(String appId, int appInfoSource, int userId) throws RemoteException{
                android.os.Parcel __status_input = Parcel.obtain();
                android.os.Parcel __status_output = Parcel.obtain();
                int __result;
                try{
                    __status_input.writeInterfaceToken(DESCRIPTOR);
                    __status_input.writeString(appId);
                    __status_input.writeInt(appInfoSource);
                    __status_input.writeInt(userId);
                    boolean remoteResult = mRemote.transact(AppCenterStub.TRANSACTION_getAppCode, __status_input, __status_output, 0x0);
                    if(!remoteResult && AppCenterStub.getDefaultImpl() != null){
                        return AppCenterStub.getDefaultImpl().getAppCode(appId, appInfoSource, userId);
                    }
                    __status_output.readException();
                    __result = __status_output.readInt();
                }finally{
                    __status_output.recycle();
                    __status_input.recycle();
                }
                return __result;
            }
            @Override
            public int getAppFlag(String appId, int feature, boolean create) throws RemoteException{
                android.os.Parcel __status_input = Parcel.obtain();
                android.os.Parcel __status_output = Parcel.obtain();
                int __result;
                try{
                    __status_input.writeInterfaceToken(DESCRIPTOR);
                    __status_input.writeString(appId);
                    __status_input.writeInt(feature);
                    __status_input.writeInt(create ? 1 : 0);
                    boolean remoteResult = mRemote.transact(AppCenterStub.TRANSACTION_getAppFlag, __status_input, __status_output, 0x0);
                    if(!remoteResult && AppCenterStub.getDefaultImpl() != null){
                        return AppCenterStub.getDefaultImpl().getAppFlag(appId, feature, create);
                    }
                    __status_output.readException();
                    __result = __status_output.readInt();
                }finally{
                    __status_output.recycle();
                    __status_input.recycle();
                }
                return __result;
            }
            @Override
            public boolean isAppEnabled(int userId, String appId) throws RemoteException{
                android.os.Parcel __status_input = Parcel.obtain();
                android.os.Parcel __status_output = Parcel.obtain();
                boolean __result;
                try{
                    __status_input.writeInterfaceToken(DESCRIPTOR);
                    __status_input.writeInt(userId);
                    __status_input.writeString(appId);
                    boolean remoteResult = mRemote.transact(AppCenterStub.TRANSACTION_isAppEnabled, __status_input, __status_output, 0x0);
                    if(!remoteResult && AppCenterStub.getDefaultImpl() != null){
                        return AppCenterStub.getDefaultImpl().isAppEnabled(userId, appId);
                    }
                    __status_output.readException();
                    __result = __status_output.readInt() != 0 ? true : false;
                }finally{
                    __status_output.recycle();
                    __status_input.recycle();
                }
                return __result;
            }
            @Override
            public boolean hasApp(String appId) throws RemoteException{
                android.os.Parcel __status_input = Parcel.obtain();
                android.os.Parcel __status_output = Parcel.obtain();
                boolean __result;
                try{
                    __status_input.writeInterfaceToken(DESCRIPTOR);
                    __status_input.writeString(appId);
                    boolean remoteResult = mRemote.transact(AppCenterStub.TRANSACTION_hasApp, __status_input, __status_output, 0x0);
                    if(!remoteResult && AppCenterStub.getDefaultImpl() != null){
                        return AppCenterStub.getDefaultImpl().hasApp(appId);
                    }
                    __status_output.readException();
                    __result = __status_output.readInt() != 0 ? true : false;
                }finally{
                    __status_output.recycle();
                    __status_input.recycle();
                }
                return __result;
            }
            @Override
            public boolean checkAppPermission(int userId, String appId, int permission) throws RemoteException{
                android.os.Parcel __status_input = Parcel.obtain();
                android.os.Parcel __status_output = Parcel.obtain();
                boolean __result;
                try{
                    __status_input.writeInterfaceToken(DESCRIPTOR);
                    __status_input.writeInt(userId);
                    __status_input.writeString(appId);
                    __status_input.writeInt(permission);
                    boolean remoteResult = mRemote.transact(AppCenterStub.TRANSACTION_checkAppPermission, __status_input, __status_output, 0x0);
                    if(!remoteResult && AppCenterStub.getDefaultImpl() != null){
                        return AppCenterStub.getDefaultImpl().checkAppPermission(userId, appId, permission);
                    }
                    __status_output.readException();
                    __result = __status_output.readInt() != 0 ? true : false;
                }finally{
                    __status_output.recycle();
                    __status_input.recycle();
                }
                return __result;
            }
            @Override
            public ParcelableItem getAppInfo(String appId) throws RemoteException{
                android.os.Parcel __status_input = Parcel.obtain();
                android.os.Parcel __status_output = Parcel.obtain();
                ParcelableItem __result;
                try{
                    __status_input.writeInterfaceToken(DESCRIPTOR);
                    __status_input.writeString(appId);
                    boolean remoteResult = mRemote.transact(AppCenterStub.TRANSACTION_getAppInfo, __status_input, __status_output, 0x0);
                    if(!remoteResult && AppCenterStub.getDefaultImpl() != null){
                        return AppCenterStub.getDefaultImpl().getAppInfo(appId);
                    }
                    __status_output.readException();

                    if(__status_output.readInt() != 0){
                        __result = ParcelableItem.CREATOR.createFromParcel(__status_output);
                    }else{
                        __result = null;
                    }
                }finally{
                    __status_output.recycle();
                    __status_input.recycle();
                }
                return __result;
            }
            @Override
            public List<ParcelableItem> getAppList(int userId) throws RemoteException{
                android.os.Parcel __status_input = Parcel.obtain();
                android.os.Parcel __status_output = Parcel.obtain(); 
                List<ParcelableItem> __result;
                try{
                    __status_input.writeInterfaceToken(DESCRIPTOR);
                    __status_input.writeInt(userId);
                    boolean remoteResult = mRemote.transact(AppCenterStub.TRANSACTION_getAppList, __status_input, __status_output, 0x0);
                    if(!remoteResult && AppCenterStub.getDefaultImpl() != null){
                        return AppCenterStub.getDefaultImpl().getAppList(userId);
                    }
                    __status_output.readException();
                    __result = __status_output.createTypedArrayList(ParcelableItem.CREATOR);
                }finally{
                    __status_output.recycle();
                    __status_input.recycle();
                }
                return __result;
            }
            @Override
            public void setAppConfig(int userId, String appId, int config, boolean reset) throws RemoteException{
                android.os.Parcel __status_input = Parcel.obtain();
                android.os.Parcel __status_output = Parcel.obtain();
                try{
                    __status_input.writeInterfaceToken(DESCRIPTOR);
                    __status_input.writeInt(userId);
                    __status_input.writeString(appId);
                    __status_input.writeInt(config);
                    __status_input.writeInt(reset ? 1 : 0);
                    boolean remoteResult = mRemote.transact(AppCenterStub.TRANSACTION_setAppConfig, __status_input, __status_output, 0x0);
                    if(!remoteResult && AppCenterStub.getDefaultImpl() != null){
                        AppCenterStub.getDefaultImpl().setAppConfig(userId, appId, config, reset);
                        return;
                    }
                    __status_output.readException();
                }finally { 
                    __status_output.recycle();
                    __status_input.recycle();
                }
            }

            
        }

    }

    class Default implements AppCenter {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public int queryAppStatus(String appId, int userId) {
            return 0;
        }

        @Override
        public int getAppCode(String appId, int appInfoSource, int userId) {
            return 0;
        }

        @Override
        public int getAppFlag(String appId, int feature, boolean create) {
            return 0;
        }

        @Override
        public List<ParcelableItem> getAppList(int userId) {
            return null;
        }

        @Override
        public void setAppConfig(int userId, String appId, int config, boolean reset) {}

        @Override
        public boolean isAppEnabled(int userId, String appId) {
            return false;
        }

        @Override
        public boolean checkAppPermission(int userId, String appId, int permission) {
            return false;
        }

        @Override
        public boolean hasApp(String appId) {
            return false;
        }

        @Override
        public ParcelableItem getAppInfo(String appId) {
            return null;
        }
    }
}
