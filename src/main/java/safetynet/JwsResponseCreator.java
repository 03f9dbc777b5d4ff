/*
 * Decodes a zza that carries a single string. It walks the fields up to the end given by the
 * object header, keeps the string from field 2 and skips every other id. A parcel without field 2
 * therefore yields zza(null). If field 2 appears more than once, the last occurrence wins.
 */
package safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.safetynet.zza;

public final class JwsResponseCreator implements Parcelable.Creator {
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
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zza(value);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zza[i];
    }
}
