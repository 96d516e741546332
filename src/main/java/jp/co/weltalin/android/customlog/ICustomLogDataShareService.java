/*
 * Defines a Binder interface in the usual AIDL form for two remote calls, getDuid and setDuid.
 * Stub is the service-side base: asInterface returns the local object when the binder is in the
 * same process and otherwise wraps the binder in Proxy, and onTransact unpacks each incoming call
 * by its transaction code. Proxy writes the descriptor token and arguments into a Parcel, sends
 * them with transact, then reads back the exception status and the result. If transact returns
 * false and a default implementation has been registered through setDefaultImpl, that
 * implementation answers instead.
 */
package jp.co.weltalin.android.customlog;

public interface ICustomLogDataShareService extends android.os.IInterface
{
  /**
   * Both ends must use this exact token, because enforceInterface on the receiving side checks it
   * against the token the Proxy writes first.
   */
  public static final java.lang.String DESCRIPTOR = "jp.co.weltalin.android.customlog.ICustomLogDataShareService";
  public java.util.Map getDuid() throws android.os.RemoteException;
  public boolean setDuid(String duid, long timestamp) throws android.os.RemoteException;
  /** Default implementation for ICustomLogDataShareService. */
  public static class Default implements ICustomLogDataShareService
  {
    @Override public java.util.Map getDuid()
    {
      return null;
    }
    @Override public boolean setDuid(String duid, long timestamp)
    {
      return false;
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements ICustomLogDataShareService
  {
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an ICustomLogDataShareService interface,
     * generating a proxy if needed.
     */
    public static ICustomLogDataShareService asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // A non-null local interface means the caller and the service share a process, so calls go
      // directly to the object without parceling.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof ICustomLogDataShareService))) {
        return (ICustomLogDataShareService)iin;
      }
      return new Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          // Answers the framework's descriptor query with this interface's token.
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_getDuid:
        {
          data.enforceInterface(DESCRIPTOR);
          java.util.Map _result = this.getDuid();
          reply.writeNoException();
          reply.writeMap(_result);
          return true;
        }
        case TRANSACTION_setDuid:
        {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          // The read order, a String then a long, must match the order in which Proxy.setDuid
          // writes its arguments.
          _arg0 = data.readString();
          long _arg1;
          _arg1 = data.readLong();
          java.lang.Boolean _result = this.setDuid(_arg0, _arg1);
          reply.writeNoException();
          // The boolean travels as an int, 1 or 0, and Proxy treats any non-zero value as true.
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
      }
      // Unknown codes are passed to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }
    public static class Proxy implements ICustomLogDataShareService
    {
      public android.os.IBinder mRemote;
      public Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      @Override public java.util.Map getDuid() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.util.Map _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getDuid, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getDuid();
          }
          _reply.readException();
          // The returned map is read with this class's loader so that its values can be rebuilt on
          // the calling side.
          _result = _reply.readHashMap(Proxy.class.getClassLoader());
        }
        finally {
          // Both parcels are recycled in finally, including when the default implementation
          // answers early or an exception is read.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean setDuid(String duid, long timestamp) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.Boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(duid);
          _data.writeLong(timestamp);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setDuid, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().setDuid(duid, timestamp);
          }
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      public static ICustomLogDataShareService sDefaultImpl;
    }
    /**
     * The codes are offsets from FIRST_CALL_TRANSACTION, so both ends must list the methods in the
     * same order.
     */
    static final int TRANSACTION_getDuid = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_setDuid = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    public static boolean setDefaultImpl(ICustomLogDataShareService impl) {
      // A second registration after a successful one throws; a null argument registers nothing and
      // returns false.
      if (Stub.Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static ICustomLogDataShareService getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
}
