/*
 * Client side of the advertising identifier interface. Each call packs a request parcel with the
 * interface token and sends it through the inherited transactAndRead with its own transaction
 * code. It then reads one reply value and recycles the reply, because transactAndRead hands
 * ownership of the reply to the caller.
 */
package app.adid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends BinderProxy implements AdvertisingIdService {
    public AdvertisingIdServiceProxy(IBinder binder) {
        super(binder);
    }

    @Override // app.adid.AdvertisingIdService
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        int i = ServiceConstants.DEFAULT_FLAGS;
        // An int of 1 is sent as the call's single argument ahead of transaction code 2.
        obtain.writeInt(1);
        Parcel transactAndRead = transactAndRead(obtain, 2);
        boolean z = transactAndRead.readInt() != 0;
        transactAndRead.recycle();
        return z;
    }

    @Override // app.adid.AdvertisingIdService
    public final String getId() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel transactAndRead = transactAndRead(obtain, 1);
        String readString = transactAndRead.readString();
        transactAndRead.recycle();
        return readString;
    }
}
