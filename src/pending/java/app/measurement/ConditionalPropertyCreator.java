/*
 * Rebuilds a zzac from a SafeParcel-encoded Parcel with the same header-driven loop as
 * AppMetadataCreator, handling ids 2 to 12. Fields 4, 8, 10 and 12 are nested objects decoded by
 * the zzlk and zzau CREATORs, so one zzac read recurses into up to four child objects; absent
 * fields stay null, 0 or false.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzlk;

public final class ConditionalPropertyCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String stringField2 = null;
        String stringField3 = null;
        zzlk propertyField4 = null;
        String stringField7 = null;
        zzau eventField8 = null;
        zzau eventField10 = null;
        zzau eventField12 = null;
        // Declared apart from the strings and events, yet passed to the constructor interleaved by
        // id: 5 after 4, 9 after 8 and 11 after 10.
        long longField5 = 0;
        long longField9 = 0;
        long longField11 = 0;
        boolean boolField6 = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    stringField2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    stringField3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    // Reads a nested object bounded by this field's size, using the child type's
                    // CREATOR to build it.
                    propertyField4 = SafeParcelReader.createParcelable(parcel, readInt, zzlk.CREATOR);
                    break;
                case 5:
                    longField5 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 6:
                    boolField6 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 7:
                    stringField7 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\b':
                    eventField8 = SafeParcelReader.createParcelable(parcel, readInt, zzau.CREATOR);
                    break;
                case '\t':
                    longField9 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case '\n':
                    eventField10 = SafeParcelReader.createParcelable(parcel, readInt, zzau.CREATOR);
                    break;
                case 11:
                    longField11 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case '\f':
                    eventField12 = SafeParcelReader.createParcelable(parcel, readInt, zzau.CREATOR);
                    break;
                default:
                    // Id 1 and any id above 12 land here and are skipped without failing the read.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Checks that the reads above ended exactly at the payload end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow ascending field id, which the zzac constructor's parameter order must
        // match.
        return new zzac(stringField2, stringField3, propertyField4, longField5, boolField6, stringField7, eventField8, longField9, eventField10, longField11, eventField12);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Array slots start null.
        return new zzac[size];
    }
}
