/*
 * Client side of a binder interface. It builds request parcels stamped with the interface
 * descriptor and sends them synchronously to the remote binder, then either keeps the reply for
 * the caller or discards it once any remote exception has been rethrown.
 */
package galvitor;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteBinderProxy implements IInterface {
    public final IBinder remote;
    public final String interfaceDescriptor;

    public RemoteBinderProxy(IBinder remote, String interfaceDescriptor) {
        this.remote = remote;
        this.interfaceDescriptor = interfaceDescriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * Always recycles data; the caller owns the returned reply and must recycle it. A
     * failure recycles the reply too.
     */
    public final Parcel transactForResult(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            this.remote.transact(code, data, reply, 0);
            // readException rethrows an exception that the remote side wrote into the reply, so a
            // remote failure surfaces here as a Java exception.
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    public final void transactVoid(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            this.remote.transact(code, data, reply, 0);
            // Here the reply is only checked for a remote exception and is then recycled along
            // with the request, so neither parcel outlives the call.
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }

    }

    public final Parcel obtainRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.interfaceDescriptor);
        return parcel;
    }
}
