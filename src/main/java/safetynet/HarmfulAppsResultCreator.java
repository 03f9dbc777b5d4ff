/*
 * Decodes a zzd from a SafeParcelable Parcel. Fields are taken in whichever order they appear
 * until the end offset from the object header: a long from field 2, a HarmfulAppsData array from
 * field 3, an int from field 4 and a boolean from field 5. Unknown ids are skipped. If an id
 * appears twice, the later value wins.
 */
package safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.safetynet.HarmfulAppsData;
import com.google.android.gms.safetynet.zzd;

public final class HarmfulAppsResultCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        HarmfulAppsData[] harmfulApps = null;
        int intValue = 0;
        long longValue = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        if (fieldId != 5) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            flag = SafeParcelReader.readBoolean(parcel, header);
                        }
                    } else {
                        intValue = SafeParcelReader.readInt(parcel, header);
                    }
                } else {
                    // Every array element is decoded through HarmfulAppsData.CREATOR, so the
                    // element layout is whatever that creator reads.
                    harmfulApps = SafeParcelReader.createTypedArray(parcel, header, HarmfulAppsData.CREATOR);
                }
            } else {
                longValue = SafeParcelReader.readLong(parcel, header);
            }
        }
        // Throws unless the last field ended exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order (long, array, int, boolean) matches the field ids 2 to 5.
        return new zzd(longValue, harmfulApps, intValue, flag);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzd[i];
    }
}
