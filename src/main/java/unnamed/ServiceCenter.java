package unnamed;

import android.app.IServiceConnection;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.solrolor.lib.ApiClient;

public interface ServiceCenter extends IInterface {
    ComponentName startService(IBinder caller, Intent service, String resolvedType, int userId) throws RemoteException;

    int bindService(IBinder caller, Intent service, String resolvedType, int userId) throws RemoteException;

    boolean bindComponent(ComponentName sourceComponent, IBinder connection, int flags, int userId) throws RemoteException;

    void setServiceForeground(ComponentName className, IBinder token, int id, Notification notification, boolean removeNotification, int userId) throws RemoteException;

    int bindServiceWithToken(IBinder caller, IBinder callerToken, Intent service, String resolvedType, IServiceConnection connection, int flags, int userId) throws RemoteException;

    boolean unbindService(IServiceConnection connection, int userId) throws RemoteException;

    void setServiceRestart(IBinder token, Intent service, boolean directForeground, int userId) throws RemoteException;

    void reportServiceState(IBinder token, int state, int pid, int uid, int userId) throws RemoteException;

    IBinder peekService(Intent service, String resolvedType, int userId) throws RemoteException;

    void notifyServiceEvent(IBinder token, Intent service, IBinder permission, int eventType) throws RemoteException;

    ServiceInfo getServiceInfo(int pid, int uid, int userId) throws RemoteException;

    boolean checkBinder(IBinder token) throws RemoteException;

    public static abstract class ServiceCenterStub extends Binder implements ServiceCenter{
        private static final String DESCRIPTOR = "com.multiboxing.lib.interfaces.IServiceCenter";

        static final int TRANSACTION_checkBinder = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_startService = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_bindService = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_bindComponent = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_setServiceForeground = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_bindServiceWithToken = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_unbindService = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_setServiceRestart = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_reportServiceState = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_peekService = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_notifyServiceEvent = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getServiceInfo= IBinder.FIRST_CALL_TRANSACTION + 11;

        public ServiceCenterStub(){
            attachInterface(this, DESCRIPTOR);
        }

        public static ServiceCenter getDefaultImpl() {
            return ServiceCenterProxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(ServiceCenter impl) {
            if (ServiceCenterProxy.sDefaultImpl != null) {
                throw new IllegalStateException(ApiClient.getString((Object) "z$}\u0005l'h4e5@,y-!h)\"h-e$ma}6`\"l"));
            } else if (impl != null) {
                ServiceCenterProxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static ServiceCenter asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof ServiceCenter)
                return (ServiceCenter) iInterface;
            else
                return new ServiceCenterProxy(binder);
        }


        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != INTERFACE_TRANSACTION) {
                boolean success = false;
                switch (code) {
                    case TRANSACTION_checkBinder: {  // 1
                        data.enforceInterface(DESCRIPTOR);
                        success = checkBinder(data.readStrongBinder());
                        reply.writeNoException();
                        reply.writeInt(success ? 1 : 0);
                        return true;
                    }
                    case TRANSACTION_startService: {  // 2
                        data.enforceInterface(DESCRIPTOR);
                        IBinder caller = data.readStrongBinder();
                        Intent intent;
                        if (data.readInt() != 0) {
                            intent = Intent.CREATOR.createFromParcel(data);
                        } else {
                            intent = null;
                        }
                        ComponentName result = startService(caller, intent, data.readString(), data.readInt());
                        reply.writeNoException();
                        if (result != null) {
                            reply.writeInt(1);
                            result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    case TRANSACTION_bindService: {  // 3
                        data.enforceInterface(DESCRIPTOR);
                        IBinder caller = data.readStrongBinder();
                        Intent intent;
                        if (data.readInt() != 0) {
                            intent = Intent.CREATOR.createFromParcel(data);
                        } else {
                            intent = null;
                        }
                        int result = bindService(caller, intent, data.readString(), data.readInt());
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    }
                    case TRANSACTION_bindComponent: {  // 4
                        data.enforceInterface(DESCRIPTOR);
                        ComponentName name;
                        if (data.readInt() != 0) {
                            name = ComponentName.CREATOR.createFromParcel(data);
                        } else {
                            name = null;
                        }
                        boolean result = bindComponent(name, data.readStrongBinder(), data.readInt(), data.readInt());
                        reply.writeNoException();
                        reply.writeInt(result ? 1 : 0);
                        return true;
                    }
                    case TRANSACTION_setServiceForeground: {  // 5
                        data.enforceInterface(DESCRIPTOR);
                        ComponentName name;
                        if (data.readInt() != 0) {
                            name = ComponentName.CREATOR.createFromParcel(data);
                        } else {
                            name = null;
                        }
                        IBinder token = data.readStrongBinder();
                        int id = data.readInt();
                        Notification notification;
                        if (data.readInt() != 0) {
                            notification = Notification.CREATOR.createFromParcel(data);
                        } else {
                            notification = null;
                        }
                        boolean isForeground = data.readInt() != 0;
                        int userId = data.readInt();
                        setServiceForeground(name, token, id, notification, isForeground, userId);
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_bindServiceWithToken: {  // 6
                        data.enforceInterface(DESCRIPTOR);
                        IBinder caller = data.readStrongBinder();
                        IBinder callerToken = data.readStrongBinder();
                        Intent intent;
                        if (data.readInt() != 0) {
                            intent = Intent.CREATOR.createFromParcel(data);
                        } else {
                            intent = null;
                        }
                        int result = bindServiceWithToken(caller, callerToken, intent, data.readString(), IServiceConnection.Stub.asInterface(data.readStrongBinder()), data.readInt(), data.readInt());
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    }
                    case TRANSACTION_unbindService: {  // 7
                        data.enforceInterface(DESCRIPTOR);
                        boolean result = unbindService(IServiceConnection.Stub.asInterface(data.readStrongBinder()), data.readInt());
                        reply.writeNoException();
                        reply.writeInt(result ? 1 : 0);
                        return true;
                    }
                    case TRANSACTION_setServiceRestart: {  // 8
                        data.enforceInterface(DESCRIPTOR);
                        IBinder token = data.readStrongBinder();
                        Intent intent;
                        if (data.readInt() != 0) {
                            intent = Intent.CREATOR.createFromParcel(data);
                        } else {
                            intent = null;
                        }
                        boolean needsRestart = data.readInt() != 0;
                        int userId = data.readInt();
                        setServiceRestart(token, intent, needsRestart, userId);
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_reportServiceState: {  // 9
                        data.enforceInterface(DESCRIPTOR);
                        IBinder token = data.readStrongBinder();
                        int state = data.readInt();
                        int pid = data.readInt();
                        int userId = data.readInt();
                        int delay = data.readInt();
                        reportServiceState(token, state, pid, userId, delay);
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_peekService: {  // 10
                        data.enforceInterface(DESCRIPTOR);
                        Intent intent;
                        if (data.readInt() != 0) {
                            intent = Intent.CREATOR.createFromParcel(data);
                        } else {
                            intent = null;
                        }
                        IBinder result = peekService(intent, data.readString(), data.readInt());
                        reply.writeNoException();
                        reply.writeStrongBinder(result);
                        return true;
                    }
                    case TRANSACTION_notifyServiceEvent: {
                        data.enforceInterface(DESCRIPTOR);
                        IBinder token = data.readStrongBinder();
                        Intent intent;
                        if (data.readInt() != 0) {
                            intent = Intent.CREATOR.createFromParcel(data);
                        } else {
                            intent = null;
                        }
                        notifyServiceEvent(token, intent, data.readStrongBinder(), data.readInt());
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_getServiceInfo: {
                        data.enforceInterface(DESCRIPTOR);
                        ServiceInfo info = getServiceInfo(data.readInt(), data.readInt(), data.readInt());
                        reply.writeNoException();
                        if (info != null) {
                            reply.writeInt(1);
                            info.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    default: {
                        return super.onTransact(code, data, reply, flags);
                    }
                }
            }
            reply.writeString(DESCRIPTOR);
            return true;
        }
        private static class ServiceCenterProxy implements ServiceCenter {
            private IBinder mRemote;
            public static ServiceCenter sDefaultImpl;

            ServiceCenterProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public ComponentName startService(IBinder caller, Intent service, String resolvedType, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ComponentName componentName;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(caller);
                    if (service != null) {
                        _data.writeInt(1);
                        service.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(resolvedType);
                    _data.writeInt(userId);
                    if (!mRemote.transact(TRANSACTION_startService, _data, _reply, 0) && ServiceCenterStub.getDefaultImpl() != null) {
                        componentName = ServiceCenterStub.getDefaultImpl().startService(caller, service, resolvedType, userId);
                        return componentName;
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        componentName = ComponentName.CREATOR.createFromParcel(_reply);
                    } else {
                        componentName = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return componentName;
            }

            @Override
            public int bindService(IBinder caller, Intent service, String resolvedType, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(caller);
                    if (service != null) {
                        _data.writeInt(1);
                        service.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(resolvedType);
                    _data.writeInt(userId);
                    if (!mRemote.transact(TRANSACTION_bindService, _data, _reply, 0) && ServiceCenterStub.getDefaultImpl() != null) {
                        int result = ServiceCenterStub.getDefaultImpl().bindService(caller, service, resolvedType, userId);
                        return result;
                    }
                    _reply.readException();
                    int result = _reply.readInt();
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean bindComponent(ComponentName sourceComponent, IBinder connection, int flags, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean respect = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (sourceComponent != null) {
                        _data.writeInt(1);
                        sourceComponent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(connection);
                    _data.writeInt(flags);
                    _data.writeInt(userId);
                    if (!mRemote.transact(TRANSACTION_bindComponent, _data, _reply, 0) && ServiceCenterStub.getDefaultImpl() != null) {
                        respect = ServiceCenterStub.getDefaultImpl().bindComponent(sourceComponent, connection, flags, userId);
                        return respect;
                    }
                    _reply.readException();
                    int result = _reply.readInt();
                    if (result != 0) {
                        respect = true;
                    }
                    return respect;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setServiceForeground(ComponentName className, IBinder token, int id, Notification notification, boolean removeNotification, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (className != null) {
                        _data.writeInt(1);
                        className.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(token);
                    _data.writeInt(id);
                    if (notification != null) {
                        _data.writeInt(1);
                        notification.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(removeNotification ? 1 : 0);
                    _data.writeInt(userId);
                    if (!mRemote.transact(TRANSACTION_setServiceForeground, _data, _reply, 0) && ServiceCenterStub.getDefaultImpl() != null) {
                        ServiceCenterStub.getDefaultImpl().setServiceForeground(className, token, id, notification, removeNotification, userId);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int bindServiceWithToken(IBinder caller, IBinder callerToken, Intent service, String resolvedType, IServiceConnection connection, int flags, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(caller);
                    _data.writeStrongBinder(callerToken);
                    if (service != null) {
                        _data.writeInt(1);
                        service.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(resolvedType);
                    _data.writeStrongBinder((connection != null ? connection.asBinder() : null));
                    _data.writeInt(flags);
                    _data.writeInt(userId);
                    if (!mRemote.transact(TRANSACTION_bindServiceWithToken, _data, _reply, 0) && ServiceCenterStub.getDefaultImpl() != null) {
                        int result = ServiceCenterStub.getDefaultImpl().bindServiceWithToken(caller, callerToken, service, resolvedType, connection, flags, userId);
                        return result;
                    }
                    _reply.readException();
                    int result = _reply.readInt();
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean unbindService(IServiceConnection connection, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean respect = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((connection != null ? connection.asBinder() : null));
                    _data.writeInt(userId);
                    if (!mRemote.transact(TRANSACTION_unbindService, _data, _reply, 0) && ServiceCenterStub.getDefaultImpl() != null) {
                        respect = ServiceCenterStub.getDefaultImpl().unbindService(connection, userId);
                        return respect;
                    }
                    _reply.readException();
                    int result = _reply.readInt();
                    if (result != 0) {
                        respect = true;
                    }
                    return respect;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setServiceRestart(IBinder token, Intent service, boolean needsRestart, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(token);
                    if (service != null) {
                        _data.writeInt(1);
                        service.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(needsRestart ? 1 : 0);
                    _data.writeInt(userId);
                    if (!mRemote.transact(TRANSACTION_setServiceRestart, _data, _reply, 0) && ServiceCenterStub.getDefaultImpl() != null) {
                        ServiceCenterStub.getDefaultImpl().setServiceRestart(token, service, needsRestart, userId);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reportServiceState(IBinder token, int state, int pid, int uid, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(token);
                    _data.writeInt(state);
                    _data.writeInt(pid);
                    _data.writeInt(uid);
                    _data.writeInt(userId);
                    if (!mRemote.transact(TRANSACTION_reportServiceState, _data, _reply, 0) && ServiceCenterStub.getDefaultImpl() != null) {
                        ServiceCenterStub.getDefaultImpl().reportServiceState(token, state, pid, uid, userId);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public IBinder peekService(Intent service, String resolvedType, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (service != null) {
                        _data.writeInt(1);
                        service.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(resolvedType);
                    _data.writeInt(userId);
                    if (!mRemote.transact(TRANSACTION_peekService, _data, _reply, 0) && ServiceCenterStub.getDefaultImpl() != null) {
                        result = ServiceCenterStub.getDefaultImpl().peekService(service, resolvedType, userId);
                        return result;
                    }
                    _reply.readException();
                    result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public void notifyServiceEvent(IBinder token, Intent service, IBinder permission, int eventType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(token);
                    if (service != null) {
                        _data.writeInt(1);
                        service.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(permission);
                    _data.writeInt(eventType);
                    if (!mRemote.transact(TRANSACTION_notifyServiceEvent, _data, _reply, 0) && ServiceCenterStub.getDefaultImpl() != null) {
                        ServiceCenterStub.getDefaultImpl().notifyServiceEvent(token, service, permission, eventType);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public ServiceInfo getServiceInfo(int pid, int uid, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ServiceInfo info;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(pid);
                    _data.writeInt(uid);
                    _data.writeInt(userId);
                    if (!mRemote.transact(TRANSACTION_getServiceInfo, _data, _reply, 0) && ServiceCenterStub.getDefaultImpl() != null) {
                        info = ServiceCenterStub.getDefaultImpl().getServiceInfo(pid, uid, userId);
                        return info;
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        info = ServiceInfo.CREATOR.createFromParcel(_reply);
                    } else {
                        info = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return info;
            }

            @Override
            public boolean checkBinder(IBinder token) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean respect = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(token);
                    if (!mRemote.transact(TRANSACTION_checkBinder, _data, _reply, 0) && ServiceCenterStub.getDefaultImpl() != null) {
                        respect = ServiceCenterStub.getDefaultImpl().checkBinder(token);
                        return respect;
                    }
                    _reply.readException();
                    int result = _reply.readInt();
                    if (result != 0) {
                        respect = true;
                    }
                    return respect;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }

    class ServiceCenterDefault implements ServiceCenter{

        @Override
        public ComponentName startService(IBinder caller, Intent service, String resolvedType, int userId) {
            return null;
        }

        @Override
        public int bindService(IBinder caller, Intent service, String resolvedType, int userId) {
            return 0;
        }

        @Override
        public boolean bindComponent(ComponentName sourceComponent, IBinder connection, int flags, int userId) {
            return false;
        }

        @Override
        public void setServiceForeground(ComponentName className, IBinder token, int id, Notification notification, boolean removeNotification, int userId) {

        }

        @Override
        public int bindServiceWithToken(IBinder caller, IBinder callerToken, Intent service, String resolvedType, IServiceConnection connection, int flags, int userId) {
            return 0;
        }

        @Override
        public boolean unbindService(IServiceConnection connection, int userId) {
            return false;
        }

        @Override
        public void setServiceRestart(IBinder token, Intent service, boolean needsRestart, int userId) {

        }

        @Override
        public void reportServiceState(IBinder token, int state, int pid, int uid, int userId) {

        }

        @Override
        public IBinder peekService(Intent service, String resolvedType, int userId) {
            return null;
        }

        @Override
        public void notifyServiceEvent(IBinder token, Intent service, IBinder permission, int eventType) {

        }

        @Override
        public ServiceInfo getServiceInfo(int pid, int uid, int userId) {
            return null;
        }

        @Override
        public boolean checkBinder(IBinder token) {
            return false;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
