/*
 * Defines a Binder contract through which a caller asks a serving process whether it is ready and
 * fetches eleven further IBinder handles, one per named center. The nested Stub handles the
 * serving side: onTransact matches the incoming call code, checks the interface token, calls the
 * matching abstract method and writes a no-exception marker followed by the result. Proxy does the
 * reverse for the caller, writing the token, sending the call code over the wrapped binder and
 * reading back the marker and the value. asInterface chooses between the local object and a new
 * Proxy, and a process-wide default implementation, set once through setDefaultImpl, answers calls
 * for which transact returns false. NullImpl answers every call with false or null.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.solrolor.lib.bean.GetVerificationCodeResponse;

public interface IMultServerManager extends IInterface {
    /**
     * Over Binder the boolean travels as an int, 1 for true and 0 for false, and the caller side
     * reads any non-zero value as true.
     */
    public boolean waitForReady() throws RemoteException;

    /**
     * Each getter returns a binder handle that the caller can wrap with its own interface type; a
     * null handle is carried across as null by the strong-binder write and read.
     */
    public IBinder getPackageCenter() throws RemoteException;

    public IBinder getActivityCenter() throws RemoteException;

    public IBinder getPendingIntentCenter() throws RemoteException;

    public IBinder getProcessCenter() throws RemoteException;

    public IBinder getServiceCenter() throws RemoteException;

    public IBinder getOtherCenter() throws RemoteException;

    public IBinder getUserCenter() throws RemoteException;

    public IBinder getAppCenter() throws RemoteException;

    public IBinder getNotificationCenter() throws RemoteException;

    public IBinder getAccountCenter() throws RemoteException;

    public IBinder getJobCenter() throws RemoteException;


    /**
     * Serving-side base class: a concrete subclass supplies the twelve contract methods, and
     * incoming transactions reach them through onTransact.
     */
    abstract class Stub extends Binder implements IMultServerManager {
        /**
         * Token written first by every Proxy call and checked by enforceInterface in every Stub
         * call case; both sides must use this exact string, or enforceInterface throws
         * SecurityException and the call fails.
         */
        private static final String DESCRIPTOR = "com.multiboxing.lib.interfaces.IMultServerManager";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // hands it back directly to callers in the same process, skipping Parcel marshalling
            // entirely.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IMultServerManager interface,
         * generating a proxy if needed.
         */
        public static IMultServerManager asInterface(IBinder obj) {
            // A null binder yields a null interface rather than a Proxy around nothing.
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface returns the registered object only for a binder living in this
            // process and attached under the same descriptor; for a binder from another process it
            // returns null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test keeps a local object registered under the same descriptor but of
            // an unrelated type from being cast here.
            if (((iin != null) && (iin instanceof IMultServerManager))) {
                return ((IMultServerManager) iin);
            }
            // Each call builds a new Proxy, so two calls with the same remote binder give two
            // distinct proxies that share one mRemote.
            return new Proxy(obj);
        }

        /**
         * Call codes are offsets from FIRST_CALL_TRANSACTION in declaration order, 0 through 11,
         * so getJobCenter is FIRST_CALL_TRANSACTION + 11. Caller and server must share this
         * numbering; inserting a method in the middle shifts every later code and makes peers
         * built with the earlier order call the wrong method.
         */
        static final int TRANSACTION_waitForReady
                = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getPackageCenter
                = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getActivityCenter
                = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getPendingIntentCenter
                = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getProcessCenter
                = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_getServiceCenter
                = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_getOtherCenter
                = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_getUserCenter
                = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_getAppCenter
                = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_getNotificationCenter
                = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_getAccountCenter
                = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_getJobCenter
                = (IBinder.FIRST_CALL_TRANSACTION + 11);

        /**
         * Installs the fallback that Proxy uses when transact returns false. A non-null
         * implementation can be installed once per process: a second call after that throws
         * IllegalStateException, while passing null returns false and leaves the slot empty, so a
         * later call can still succeed.
         */
        public static boolean setDefaultImpl(IMultServerManager impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException(GetVerificationCodeResponse.m(""));
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Returns null until setDefaultImpl has installed a non-null implementation.
         */
        public static IMultServerManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * The Stub is its own binder, which is what gets written into a Parcel when this object is
         * sent to another process.
         */
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the descriptor query without checking any token, by writing DESCRIPTOR
                // straight into the reply.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // Every call case validates the caller's token first, then runs the method, then
                // writes the no-exception marker before the result; Proxy reads in that same
                // order, readException and then the value, so these writes must keep this
                // sequence.
                case TRANSACTION_waitForReady: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.waitForReady();
                    reply.writeNoException();
                    // true is written as 1 and false as 0; the Proxy side reads it back with a
                    // non-zero test.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                // This and the remaining cases follow one pattern and differ only in the method
                // called; each writes the returned handle, possibly null, as a strong binder.
                case TRANSACTION_getPackageCenter: {
                    data.enforceInterface(DESCRIPTOR);
                    IBinder result = this.getPackageCenter();
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                }

                case TRANSACTION_getActivityCenter: {
                    data.enforceInterface(DESCRIPTOR);
                    IBinder result = this.getActivityCenter();
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                }

                case TRANSACTION_getPendingIntentCenter: {
                    data.enforceInterface(DESCRIPTOR);
                    IBinder result = this.getPendingIntentCenter();
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                }

                case TRANSACTION_getProcessCenter: {
                    data.enforceInterface(DESCRIPTOR);
                    IBinder result = this.getProcessCenter();
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                }

                case TRANSACTION_getServiceCenter: {
                    data.enforceInterface(DESCRIPTOR);
                    IBinder result = this.getServiceCenter();
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                }

                // The serving implementation of getOtherCenter decides what this handle refers to;
                // this case only forwards it.
                case TRANSACTION_getOtherCenter: {
                    data.enforceInterface(DESCRIPTOR);
                    IBinder result = this.getOtherCenter();
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                }

                case TRANSACTION_getUserCenter: {
                    data.enforceInterface(DESCRIPTOR);
                    IBinder result = this.getUserCenter();
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                }

                case TRANSACTION_getAppCenter: {
                    data.enforceInterface(DESCRIPTOR);
                    IBinder result = this.getAppCenter();
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                }

                case TRANSACTION_getNotificationCenter: {
                    data.enforceInterface(DESCRIPTOR);
                    IBinder result = this.getNotificationCenter();
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                }

                case TRANSACTION_getAccountCenter: {
                    data.enforceInterface(DESCRIPTOR);
                    IBinder result = this.getAccountCenter();
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                }

                // Highest call code handled here; a code above it, other than the system codes
                // Binder itself knows, is not matched by any case.
                case TRANSACTION_getJobCenter: {
                    data.enforceInterface(DESCRIPTOR);
                    IBinder result = this.getJobCenter();
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                }
            }
            // Codes not matched above go to Binder.onTransact, which handles the system codes it
            // knows and returns false for the rest.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Caller-side implementation that turns each contract method into a synchronous
         * transaction on the wrapped binder.
         */
        private static class Proxy implements IMultServerManager {
            /**
             * Static, so one fallback is shared by every Proxy in the process; it is written by
             * setDefaultImpl in this file.
             */
            public static IMultServerManager sDefaultImpl;

            /**
             * The binder received from the serving process; each call goes through its transact
             * method.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            /**
             * Returns the wrapped remote binder rather than this object, so sending this proxy
             * back through a Parcel passes on the original handle.
             */
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }


            /**
             * Sends the call with flags 0, so transact blocks until the serving side replies. If
             * transact returns false and a default implementation is installed, its answer is
             * returned instead; with none installed, the code goes on to readException and readInt
             * on the reply.
             */
            public boolean waitForReady() throws RemoteException {
                // Both parcels come from a shared pool and must be recycled; the finally block
                // does this on every exit, including the early return through the default
                // implementation and any thrown exception.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_waitForReady, _data, _reply, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            return getDefaultImpl().waitForReady();
                        }
                    }
                    // readException rethrows an exception that the serving side reported in the
                    // reply, so the value is read only after a clean marker.
                    _reply.readException();
                    // Any non-zero int counts as true: 1 gives true, 0 gives false.
                    _result = ((0 != _reply.readInt()));
                } finally {
                    // The result is copied into _result before this block runs, since a recycled
                    // parcel must not be read again.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Same sequence as waitForReady, but the reply carries a binder handle instead of an
             * int.
             */
            public IBinder getPackageCenter() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getPackageCenter, _data, _reply, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            return getDefaultImpl().getPackageCenter();
                        }
                    }
                    _reply.readException();
                    // Yields null when the serving side wrote a null handle, so callers must be
                    // prepared for a null result.
                    _result = (_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Each getter from here on repeats this sequence and differs only in the call code
             * sent and the method asked of the default implementation.
             */
            public IBinder getActivityCenter() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getActivityCenter, _data, _reply, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            return getDefaultImpl().getActivityCenter();
                        }
                    }
                    _reply.readException();
                    _result = (_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public IBinder getPendingIntentCenter() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getPendingIntentCenter, _data, _reply, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            return getDefaultImpl().getPendingIntentCenter();
                        }
                    }
                    _reply.readException();
                    _result = (_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public IBinder getProcessCenter() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getProcessCenter, _data, _reply, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            return getDefaultImpl().getProcessCenter();
                        }
                    }
                    _reply.readException();
                    _result = (_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public IBinder getServiceCenter() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getServiceCenter, _data, _reply, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            return getDefaultImpl().getServiceCenter();
                        }
                    }
                    _reply.readException();
                    _result = (_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * The handle returned here is opaque to the proxy; it is whatever the serving side's
             * getOtherCenter returned.
             */
            public IBinder getOtherCenter() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getOtherCenter, _data, _reply, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            return getDefaultImpl().getOtherCenter();
                        }
                    }
                    _reply.readException();
                    _result = (_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public IBinder getUserCenter() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getUserCenter, _data, _reply, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            return getDefaultImpl().getUserCenter();
                        }
                    }
                    _reply.readException();
                    _result = (_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public IBinder getAppCenter() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getAppCenter, _data, _reply, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            return getDefaultImpl().getAppCenter();
                        }
                    }
                    _reply.readException();
                    _result = (_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public IBinder getNotificationCenter() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getNotificationCenter, _data, _reply, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            return getDefaultImpl().getNotificationCenter();
                        }
                    }
                    _reply.readException();
                    _result = (_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public IBinder getAccountCenter() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getAccountCenter, _data, _reply, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            return getDefaultImpl().getAccountCenter();
                        }
                    }
                    _reply.readException();
                    _result = (_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Uses the last call code, FIRST_CALL_TRANSACTION + 11, which must match the
             * TRANSACTION_getJobCenter case in onTransact on the serving side.
             */
            public IBinder getJobCenter() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getJobCenter, _data, _reply, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            // As in every getter, the default implementation is consulted only
                            // when transact returns false, not when the serving side reports an
                            // exception.
                            return getDefaultImpl().getJobCenter();
                        }
                    }
                    _reply.readException();
                    _result = (_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    /**
     * Implementation that does no work: waitForReady reports not ready and every getter and
     * asBinder return null. Being a non-null instance, it is accepted by setDefaultImpl.
     */
    class NullImpl implements IMultServerManager {
        /**
         * false tells callers the serving side is not ready.
         */
        public boolean waitForReady() {
            return false;
        }

        /**
         * Callers receive null here just as when the serving side returns no handle.
         */
        public IBinder getPackageCenter() {
            return null;
        }

        public IBinder getActivityCenter() {
            return null;
        }

        public IBinder getPendingIntentCenter() {
            return null;
        }

        public IBinder getProcessCenter() {
            return null;
        }

        public IBinder getServiceCenter() {
            return null;
        }

        public IBinder getOtherCenter() {
            return null;
        }

        public IBinder getUserCenter() {
            return null;
        }

        public IBinder getAppCenter() {
            return null;
        }

        public IBinder getNotificationCenter() {
            return null;
        }

        public IBinder getAccountCenter() {
            return null;
        }

        public IBinder getJobCenter() {
            return null;
        }

        /**
         * With no binder of its own, this object cannot be sent across Binder; writing the result
         * of asBinder into a Parcel writes null.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
