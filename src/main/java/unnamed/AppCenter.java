/*
 * Defines a Binder IPC contract for looking up and configuring apps per user id, with the server
 * and client halves in one file. A service subclasses AppCenterStub and implements the nine
 * methods; a client calls asInterface on the received IBinder and gets either that object itself
 * when it lives in the same process, or an AppCenterProxy. For each call the proxy writes the
 * interface token and arguments in a fixed order and transacts with a numeric code; onTransact
 * checks the token, reads the arguments in the same order, calls the implementation, writes an
 * exception marker and then the result. If a transaction is not handled and an implementation was
 * registered through setDefaultImpl, the proxy calls that instead.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

/**
 * Every method can throw RemoteException because a proxy may be talking to another process that
 * has died or failed to answer.
 */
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
    /**
     * Abstract base for the serving side: subclasses supply the nine operations, and this class
     * turns incoming Binder transactions into calls on them.
     */
    public static abstract class AppCenterStub extends Binder implements AppCenter{

        /**
         * Written as the interface token by the proxy, checked by enforceInterface, and used as
         * the key for queryLocalInterface; both peers must carry the identical string or every
         * call fails the token check.
         */
        private static final String DESCRIPTOR = "com.multiboxing.lib.interfaces.IAppCenter";

        /**
         * Returns null for a null binder. When the binder belongs to this process and was attached
         * under this descriptor, the local object is returned and calls stay direct; otherwise
         * each call goes through a proxy and is marshalled.
         */
        public static AppCenter asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test keeps an interface registered under the same descriptor but of
            // another type from being cast; such a binder is wrapped in a proxy instead.
            return ((iInterface == null) || !(iInterface instanceof AppCenter)) 
                ? new AppCenterProxy(binder) : (AppCenter) iInterface;
        }

        /**
         * The fallback is stored on the proxy class, so there is one per process shared by every
         * proxy.
         */
        public static AppCenter getDefaultImpl() {
            return AppCenterProxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * The fallback can be set only once: a second call throws IllegalStateException with text
         * from PrefsStore.getMessage, and passing null returns false and leaves it unset.
         */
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

        /**
         * Answers the descriptor query, then dispatches on the code; each case must read the
         * arguments in exactly the order the matching proxy method writes them, or values land in
         * the wrong parameters.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) 
                throws RemoteException {
            // The descriptor query is answered before any token check, because the caller sends it
            // to learn the descriptor in the first place.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch(code) {
                case TRANSACTION_queryAppStatus: {
                    // enforceInterface throws SecurityException when the token at the start of the
                    // data does not match DESCRIPTOR, so a call meant for another interface never
                    // reaches the implementation.
                    data.enforceInterface(DESCRIPTOR);
                    String appId = data.readString();
                    int userId = data.readInt();
                    int status = queryAppStatus(appId, userId);
                    // The no-exception marker must come before the result, since the proxy calls
                    // readException first and only then reads the value.
                    reply.writeNoException();
                    reply.writeInt(status);
                    return true;
                }
                case TRANSACTION_getAppCode: {
                    data.enforceInterface(DESCRIPTOR);
                    String appId = data.readString();
                    int appInfoSource = data.readInt();
                    int userId = data.readInt();
                    int appCode = getAppCode(appId, appInfoSource, userId);
                    reply.writeNoException();
                    reply.writeInt(appCode);
                    return true;
                }
                case TRANSACTION_getAppFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    String appId = data.readString();
                    int feature = data.readInt();
                    // Booleans travel as ints: the proxy writes one or zero and any nonzero value
                    // reads back as true.
                    boolean create = data.readInt() != 0;
                    int appFlag = getAppFlag(appId, feature, create);
                    reply.writeNoException();
                    reply.writeInt(appFlag);
                    return true;
                }
                case TRANSACTION_isAppEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    // Here the user id comes before the app id, the reverse of queryAppStatus; the
                    // proxy keeps the same order.
                    int userId = data.readInt();
                    String appId = data.readString();
                    boolean enabled = isAppEnabled(userId, appId);
                    reply.writeNoException();
                    reply.writeInt(enabled ? 1 : 0);
                    return true;
                }
                case TRANSACTION_hasApp: {
                    data.enforceInterface(DESCRIPTOR);
                    String appId = data.readString();
                    boolean exists = hasApp(appId);
                    reply.writeNoException();
                    reply.writeInt(exists ? 1 : 0);
                    return true;
                }
                case TRANSACTION_checkAppPermission: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    String appId = data.readString();
                    int permission = data.readInt();
                    boolean granted = checkAppPermission(userId, appId, permission);
                    reply.writeNoException();
                    reply.writeInt(granted ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setAppConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    String appId = data.readString();
                    int config = data.readInt();
                    // Nothing follows the marker in the reply because the method returns void.
                    boolean reset = data.readInt() != 0;
                    setAppConfig(userId, appId, config, reset);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAppInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    String appId = data.readString();
                    ParcelableItem appInfo = getAppInfo(appId);
                    reply.writeNoException();
                    // A one or zero flag goes first so the proxy can tell a null result from an
                    // object; the proxy reads the flag before deciding whether to build a
                    // ParcelableItem.
                    if (appInfo != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells the item it is being written as a
                        // method result rather than as an argument.
                        appInfo.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getAppList: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    List<ParcelableItem> appList = getAppList(userId);
                    reply.writeNoException();
                    // writeTypedList writes a count of -1 for a null list, which
                    // createTypedArrayList on the proxy side turns back into null.
                    reply.writeTypedList(appList);
                    return true;
                }
                default:
                    // Unknown codes go to Binder's own handling, which reports the transaction as
                    // not handled; that false result is what lets a proxy fall back to the default
                    // implementation.
                    return super.onTransact(code, data, reply, flags);
            }
        }
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION, which is one, so queryAppStatus is 1 and
         * getAppList at offset 8 is 9. They are declared out of order but the nine offsets 0 to 8
         * are all distinct; both peers compile against these constants, so changing one needs both
         * sides rebuilt together.
         */
        static final int TRANSACTION_queryAppStatus = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getAppCode = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getAppFlag = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getAppList = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_isAppEnabled = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_checkAppPermission = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_hasApp = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getAppInfo = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_setAppConfig = IBinder.FIRST_CALL_TRANSACTION + 6;

        /**
         * attachInterface records this object under DESCRIPTOR, which is what lets asInterface in
         * the same process return it without a proxy.
         */
        public AppCenterStub(){
            attachInterface(this, DESCRIPTOR);
        }
        /**
         * Client-side half: every method marshals its arguments into a Parcel, sends it over
         * mRemote and unmarshals the reply.
         */
        private static class AppCenterProxy implements AppCenter {
            private IBinder mRemote;
            /**
             * Static, so the fallback set through setDefaultImpl applies to every proxy in the
             * process.
             */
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
                // Both parcels come from the Parcel pool and are recycled in finally, including
                // when transact or readException throws, so the pool gets them back on every path.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appId);
                    _data.writeInt(userId);
                    // Flag zero makes a blocking call that waits for the reply; transact returns
                    // false when the other side did not handle the code.
                    boolean remoteResult = mRemote.transact(AppCenterStub.TRANSACTION_queryAppStatus, _data, _reply, 0x0);
                    // Only when the remote did not handle the call and a fallback exists is the
                    // result taken from the fallback; with no fallback the code goes on to read
                    // the reply parcel.
                    if(!remoteResult && AppCenterStub.getDefaultImpl() != null){
                        return AppCenterStub.getDefaultImpl().queryAppStatus(appId, userId);
                    }
                    // readException rethrows any exception the serving side wrote with its marker,
                    // so a remote failure surfaces here before a result is read.
                    _reply.readException();
                    _result = _reply.readInt();
                }finally{
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override
            public int getAppCode(String appId, int appInfoSource, int userId) throws RemoteException{
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appId);
                    _data.writeInt(appInfoSource);
                    _data.writeInt(userId);
                    boolean remoteResult = mRemote.transact(AppCenterStub.TRANSACTION_getAppCode, _data, _reply, 0x0);
                    if(!remoteResult && AppCenterStub.getDefaultImpl() != null){
                        return AppCenterStub.getDefaultImpl().getAppCode(appId, appInfoSource, userId);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                }finally{
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override
            public int getAppFlag(String appId, int feature, boolean create) throws RemoteException{
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appId);
                    _data.writeInt(feature);
                    // Sent as one or zero to match the stub, which treats any nonzero value as
                    // true.
                    _data.writeInt(create ? 1 : 0);
                    boolean remoteResult = mRemote.transact(AppCenterStub.TRANSACTION_getAppFlag, _data, _reply, 0x0);
                    if(!remoteResult && AppCenterStub.getDefaultImpl() != null){
                        return AppCenterStub.getDefaultImpl().getAppFlag(appId, feature, create);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                }finally{
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override
            public boolean isAppEnabled(int userId, String appId) throws RemoteException{
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(appId);
                    boolean remoteResult = mRemote.transact(AppCenterStub.TRANSACTION_isAppEnabled, _data, _reply, 0x0);
                    if(!remoteResult && AppCenterStub.getDefaultImpl() != null){
                        return AppCenterStub.getDefaultImpl().isAppEnabled(userId, appId);
                    }
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                }finally{
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override
            public boolean hasApp(String appId) throws RemoteException{
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appId);
                    boolean remoteResult = mRemote.transact(AppCenterStub.TRANSACTION_hasApp, _data, _reply, 0x0);
                    if(!remoteResult && AppCenterStub.getDefaultImpl() != null){
                        return AppCenterStub.getDefaultImpl().hasApp(appId);
                    }
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                }finally{
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override
            public boolean checkAppPermission(int userId, String appId, int permission) throws RemoteException{
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(appId);
                    _data.writeInt(permission);
                    boolean remoteResult = mRemote.transact(AppCenterStub.TRANSACTION_checkAppPermission, _data, _reply, 0x0);
                    if(!remoteResult && AppCenterStub.getDefaultImpl() != null){
                        return AppCenterStub.getDefaultImpl().checkAppPermission(userId, appId, permission);
                    }
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                }finally{
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override
            public ParcelableItem getAppInfo(String appId) throws RemoteException{
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ParcelableItem _result;
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appId);
                    boolean remoteResult = mRemote.transact(AppCenterStub.TRANSACTION_getAppInfo, _data, _reply, 0x0);
                    if(!remoteResult && AppCenterStub.getDefaultImpl() != null){
                        return AppCenterStub.getDefaultImpl().getAppInfo(appId);
                    }
                    _reply.readException();

                    // Reads the presence flag written by the stub: zero means the implementation
                    // returned null and no object follows.
                    if(_reply.readInt() != 0){
                        _result = ParcelableItem.CREATOR.createFromParcel(_reply);
                    }else{
                        _result = null;
                    }
                }finally{
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override
            public List<ParcelableItem> getAppList(int userId) throws RemoteException{
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain(); 
                List<ParcelableItem> _result;
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    boolean remoteResult = mRemote.transact(AppCenterStub.TRANSACTION_getAppList, _data, _reply, 0x0);
                    if(!remoteResult && AppCenterStub.getDefaultImpl() != null){
                        return AppCenterStub.getDefaultImpl().getAppList(userId);
                    }
                    _reply.readException();
                    // Returns null when the stub wrote a null list, not an empty one, so callers
                    // must handle both.
                    _result = _reply.createTypedArrayList(ParcelableItem.CREATOR);
                }finally{
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override
            public void setAppConfig(int userId, String appId, int config, boolean reset) throws RemoteException{
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(appId);
                    _data.writeInt(config);
                    _data.writeInt(reset ? 1 : 0);
                    // Only the exception marker is read back because the call returns nothing.
                    boolean remoteResult = mRemote.transact(AppCenterStub.TRANSACTION_setAppConfig, _data, _reply, 0x0);
                    if(!remoteResult && AppCenterStub.getDefaultImpl() != null){
                        AppCenterStub.getDefaultImpl().setAppConfig(userId, appId, config, reset);
                        return;
                    }
                    _reply.readException();
                }finally { 
                    _reply.recycle();
                    _data.recycle();
                }
            }

            
        }

    }

    /**
     * Do-nothing implementation: every query returns zero, false or null and setAppConfig ignores
     * its input. asBinder returns null, so it cannot be sent over Binder, but it can be registered
     * through setDefaultImpl as the fallback.
     */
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
