/*
 * Binder base that registers itself as the local interface for its descriptor and passes incoming
 * transactions to dispatchTransaction after a token check.
 */
package galvitor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface {
    public InterfaceStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    public boolean dispatchTransaction(Parcel data, int code) throws RemoteException {
        throw null;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // codes above 0xFFFFFF are system transactions handled by Binder itself
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Application codes must carry the descriptor token that
            // RemoteBinderProxy.obtainRequestParcel writes, and enforceInterface throws
            // SecurityException when it does not match.
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        // System codes that Binder leaves unhandled also arrive here, without a token check.
        return this.dispatchTransaction(data, code);
    }
}
