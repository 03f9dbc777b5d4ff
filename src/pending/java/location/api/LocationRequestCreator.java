/*
 * Rebuilds a zzac from a SafeParcelable parcel. Fields 1 and 2 are ints defaulting to 1, fields 3
 * and 4 are longs defaulting to -1, and other ids are skipped.
 */
package location.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.zzac;

public final class LocationRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults apply to absent fields; e.g. a parcel holding only field 3 set to 500 yields
        // zzac(1, 1, 500, -1).
        int firstInt = 1;
        int secondInt = 1;
        long firstLong = -1L;
        long secondLong = -1L;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps the header's low 16 bits, the field id.
            switch ((char) header) {
                case 1:
                    firstInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    secondInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    firstLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    secondLong = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails unless the reads ended exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzac(firstInt, secondInt, firstLong, secondLong);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzac[i];
    }
}
