/*
 * Client-side wrapper around the remote service binder. transact sends an already-filled parcel
 * under the given code and waits for the reply. It rethrows any exception the remote side wrote
 * into the reply and recycles both parcels even when the call fails.
 */
package app.safetynet;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class SafetyNetProxy implements IInterface {
    public final IBinder remote;

    public SafetyNetProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final void transact(Parcel parcel, int i) throws RemoteException {
        Parcel parcel2 = Parcel.obtain();
        try {
            this.remote.transact(i, parcel, parcel2, 0);
            parcel2.readException();
        } finally {
            // The caller's parcel is recycled here, so callers must not touch it after transact
            // returns or throws.
            parcel.recycle();
            parcel2.recycle();
        }
    }
}
