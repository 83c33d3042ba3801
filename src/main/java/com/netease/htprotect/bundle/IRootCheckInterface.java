/*
 * Carries one yes/no question, isRooted, across a binder. The service side extends Stub and
 * implements isRooted; Stub.onTransact checks the interface token, calls isRooted, and writes
 * no-exception followed by 1 or 0. Proxy does the reverse on the caller's side: it writes the
 * token, transacts, rethrows any remote exception and reads the int back. Both sides must agree on
 * DESCRIPTOR and the transaction code.
 */
package com.netease.htprotect.bundle;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The root-check service's binder interface: isRooted() is true when the check found root. Stub is
 * the service's side, Stub.Proxy the caller's over a binder from another process.
 */
public interface IRootCheckInterface extends IInterface {

  boolean isRooted() throws RemoteException;

  abstract class Stub extends Binder implements IRootCheckInterface {
    static final String DESCRIPTOR = "com.netease.htprotect.bundle.IRootCheckInterface";
    public static final int TRANSACTION_isRooted = IBinder.FIRST_CALL_TRANSACTION;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      if (code != TRANSACTION_isRooted) {
        return super.onTransact(code, data, reply, flags);
      }
      // Throws SecurityException when the parcel's token is not DESCRIPTOR, so a parcel meant for
      // another interface gets no answer.
      data.enforceInterface(DESCRIPTOR);
      boolean rooted = isRooted();
      reply.writeNoException();
      // The boolean travels as an int; on the proxy side any nonzero value reads back as true.
      reply.writeInt(rooted ? 1 : 0);
      return true;
    }

    public static class Proxy implements IRootCheckInterface {
      private final IBinder remote;

      public Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      public boolean isRooted() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          remote.transact(TRANSACTION_isRooted, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        } finally {
          // Both parcels are recycled even when transact or readException throws.
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
