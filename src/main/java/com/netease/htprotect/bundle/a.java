package com.netease.htprotect.bundle;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * IRootCheckInterface: a() is true when the check found root. a_2 is the service's stub, a_2.a_3
 * the proxy over a binder from another process.
 */
public interface a extends IInterface {

  boolean a() throws RemoteException;

  abstract class a_2 extends Binder implements a {
    static final String DESCRIPTOR = "com.netease.htprotect.bundle.IRootCheckInterface";
    public static final int a_4 = IBinder.FIRST_CALL_TRANSACTION;

    public a_2() {
      attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      if (code != a_4) {
        return super.onTransact(code, data, reply, flags);
      }
      data.enforceInterface(DESCRIPTOR);
      boolean rooted = a();
      reply.writeNoException();
      reply.writeInt(rooted ? 1 : 0);
      return true;
    }

    public static class a_3 implements a {
      private final IBinder remote;

      public a_3(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      public boolean a() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          remote.transact(a_4, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
