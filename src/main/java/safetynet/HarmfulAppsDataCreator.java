/*
 * Rebuilds a HarmfulAppsData from a SafeParcelable-encoded Parcel. The object header gives the
 * offset where the object ends. Field headers are then read one by one until that offset: a string
 * from field 2, a byte array from field 3 and an int from field 4, and any other id is skipped by
 * its encoded size. Fields absent from the parcel keep their defaults of null, null and 0.
 */
package safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.safetynet.HarmfulAppsData;

public final class HarmfulAppsDataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String stringValue = null;
        byte[] bytes = null;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id sits in the low 16 bits of the header, so the char cast isolates it
            // from the size bits above.
            char fieldId = (char) header;
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        intValue = SafeParcelReader.readInt(parcel, header);
                    }
                } else {
                    int size = SafeParcelReader.readSize(parcel, header);
                    int position = parcel.dataPosition();
                    // A declared size of zero decodes as null rather than as an empty array.
                    if (size == 0) {
                        bytes = null;
                    } else {
                        bytes = parcel.createByteArray();
                        // Jumps by the declared size so that padding after the array data is not
                        // read as the next field header.
                        parcel.setDataPosition(position + size);
                    }
                }
            } else {
                stringValue = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new HarmfulAppsData(stringValue, bytes, intValue);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new HarmfulAppsData[i];
    }
}
