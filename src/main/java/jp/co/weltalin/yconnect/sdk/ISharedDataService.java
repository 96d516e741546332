/*
 * Defines a Binder IPC contract for reading, saving and deleting shared login data across
 * processes, in the shape of an AIDL-generated interface. The serving side extends Stub, whose
 * onTransact decodes transaction codes 1 (get), 2 (save) and 3 (delete) into calls on the
 * interface methods. SharedDataProxy is the client side and writes the same codes and parcel
 * layouts into remote.transact. asInterface chooses between the local Stub and a proxy. Both sides
 * must agree on the descriptor, the codes, and the int flag written before each nullable
 * SharedData.
 */
package jp.co.weltalin.yconnect.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISharedDataService extends IInterface {
    public abstract static class Stub extends Binder implements ISharedDataService {
        /**
         * The proxy writes this as the interface token and onTransact checks it with
         * enforceInterface. The proxy repeats it as a literal, so the two strings must stay
         * identical.
         */
        private static final String DESCRIPTOR = "jp.co.weltalin.yconnect.sdk.ISharedDataService";

        public static class SharedDataProxy implements ISharedDataService {

            /**
             * Remote Binder that every proxy call transacts on.
             */
            public IBinder remote;

            public SharedDataProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void deleteSharedIdToken() throws RemoteException {
                // Parcels come from the pool and are recycled in finally, even when transact or
                // readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("jp.co.weltalin.yconnect.sdk.ISharedDataService");
                    this.remote.transact(3, _data, _reply, 0);
                    // Rethrows on this side any exception that onTransact recorded in place of
                    // writeNoException.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public SharedData getSharedData() throws RemoteException {
                SharedData built;
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("jp.co.weltalin.yconnect.sdk.ISharedDataService");
                    this.remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    // Reply layout: a flag int, 0 for null, otherwise the SharedData fields in
                    // writeToParcel order.
                    if (_reply.readInt() != 0) {
                        built = SharedData.CREATOR.createFromParcel(_reply);
                    } else {
                        built = null;
                    }

                    return built;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void saveSharedData(SharedData sharedData) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("jp.co.weltalin.yconnect.sdk.ISharedDataService");
                    // Because the argument can be null, the 1/0 flag tells onTransact whether
                    // SharedData fields follow.
                    if (sharedData != null) {
                        _data.writeInt(1);
                        sharedData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Flags 0 make this a blocking two-way call that waits for the reply.
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static ISharedDataService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // In the same process, the Stub has attached itself under DESCRIPTOR, so calls go
            // straight to it; otherwise a proxy marshals them across processes.
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface == null || !(iInterface instanceof ISharedDataService)) {
                return new SharedDataProxy(iBinder);
            }
            return (ISharedDataService) iInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1 :
                    // enforceInterface throws SecurityException when the parcel's interface token
                    // differs from DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    SharedData sharedData = getSharedData();
                    reply.writeNoException();
                    if (sharedData != null) {
                        reply.writeInt(1);
                        // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE, marking a return value;
                        // SharedData.writeToParcel ignores flags.
                        sharedData.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 2 :
                    data.enforceInterface(DESCRIPTOR);
                    saveSharedData(
                            (data.readInt() != 0) ? SharedData.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case 3 :
                    data.enforceInterface(DESCRIPTOR);
                    deleteSharedIdToken();
                    reply.writeNoException();
                    return true;
                // Answers the framework's descriptor query with this interface name.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public Stub() {
            // Registers this object so that queryLocalInterface in asInterface finds it within the
            // same process.
            attachInterface(this, DESCRIPTOR);
        }
    }

    void deleteSharedIdToken() throws RemoteException;

    SharedData getSharedData() throws RemoteException;

    void saveSharedData(SharedData sharedData) throws RemoteException;
}
