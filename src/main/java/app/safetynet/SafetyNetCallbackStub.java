/*
 * Decodes incoming Binder transactions for the SafetyNet callback and dispatches them by
 * transaction code. Code 4 reads a Status and an int flag and calls onResult on this object. Codes
 * that return false are reported to Binder as unknown. The other listed codes read their arguments
 * and then throw UnsupportedOperationException. Dispatch casts this to AbstractSafetyNetCallback,
 * so only subclasses of that type can be used.
 */
package app.safetynet;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.safetynet.SafeBrowsingData;
import com.google.android.gms.safetynet.zza;
import com.google.android.gms.safetynet.zzd;
import com.google.android.gms.safetynet.zzf;
import com.google.android.gms.safetynet.zzh;

public class SafetyNetCallbackStub extends Binder implements IInterface {
    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above Binder's last user transaction code, such as interface queries, go to the
        // base handler first; if that does not consume them, the switch's default returns false.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            // enforceInterface throws SecurityException when the caller's token differs from this
            // binder's descriptor, so a mismatched call never reaches the switch.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        SafetyNetCallback callback = (AbstractSafetyNetCallback) this;
        // Only transaction 4 is handled; the other known transactions are rejected after reading their arguments.
        switch (i) {
            case 1:
                ParcelCodec.readTyped(parcel, Status.CREATOR);
                ParcelCodec.readTyped(parcel, zza.CREATOR);
                throw new UnsupportedOperationException();
            case 2:
                parcel.readString();
                throw new UnsupportedOperationException();
            case 3:
                ParcelCodec.readTyped(parcel, Status.CREATOR);
                ParcelCodec.readTyped(parcel, SafeBrowsingData.CREATOR);
                throw new UnsupportedOperationException();
            case 4:
                // Read order has to match the sender: the typed Status first, then an int, where
                // any nonzero value becomes true.
                callback.onResult(ParcelCodec.readTyped(parcel, Status.CREATOR), parcel.readInt() != 0);
                return true;
            case 5:
            case 7:
            case 9:
            case 12:
            case 13:
            case 14:
            default:
                // Returning false without reading tells Binder the transaction was not handled.
                return false;
            case 6:
                ParcelCodec.readTyped(parcel, Status.CREATOR);
                ParcelCodec.readTyped(parcel, zzf.CREATOR);
                throw new UnsupportedOperationException();
            case 8:
                ParcelCodec.readTyped(parcel, Status.CREATOR);
                ParcelCodec.readTyped(parcel, zzd.CREATOR);
                throw new UnsupportedOperationException();
            case 10:
                ParcelCodec.readTyped(parcel, Status.CREATOR);
                parcel.readInt();
                throw new UnsupportedOperationException();
            case 11:
                ParcelCodec.readTyped(parcel, Status.CREATOR);
                throw new UnsupportedOperationException();
            case 15:
                ParcelCodec.readTyped(parcel, Status.CREATOR);
                ParcelCodec.readTyped(parcel, zzh.CREATOR);
                throw new UnsupportedOperationException();
            case 16:
                ParcelCodec.readTyped(parcel, Status.CREATOR);
                parcel.readString();
                parcel.readInt();
                throw new UnsupportedOperationException();
        }
    }
}
