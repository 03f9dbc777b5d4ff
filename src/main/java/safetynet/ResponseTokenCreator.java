/*
 * Reads a zzf from a SafeParcelable Parcel whose only known field is a string with id 2. Every
 * other id is skipped by its encoded size, so parcels carrying extra fields still decode.
 */
package safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.safetynet.zzf;

public final class ResponseTokenCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String value = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                value = SafeParcelReader.createString(parcel, header);
            }
        }
        // Confirms that the loop stopped exactly at the end offset; a field whose size runs past
        // that offset makes this throw.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzf(value);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzf[i];
    }
}
