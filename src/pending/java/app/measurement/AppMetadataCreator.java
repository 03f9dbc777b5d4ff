/*
 * Rebuilds a zzq from a SafeParcel-encoded Parcel. After the object header gives the end offset,
 * the loop reads one field header at a time, picks a typed reader from the field id and stores the
 * value in a local; fields that never appear keep the defaults set before the loop. Unknown ids
 * are skipped, the position is checked against the end offset, and the locals are passed to the
 * zzq constructor in ascending id order.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzq;

import java.util.ArrayList;

public final class AppMetadataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The returned offset marks where this object's payload stops; every field read below must
        // finish before it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields fall back to these values, which are not all zero or null: fields 9 and 16
        // default to true, field 11 to -2147483648 (Integer.MIN_VALUE widened to long), and fields
        // 25 and 26 to an empty string rather than null.
        String stringField2 = null;
        String stringField3 = null;
        String stringField4 = null;
        String stringField5 = null;
        long longField6 = 0;
        long longField7 = 0;
        String stringField8 = null;
        boolean boolField9 = true;
        boolean boolField10 = false;
        long longField11 = -2147483648L;
        String stringField12 = null;
        long longField13 = 0;
        long longField14 = 0;
        int intField15 = 0;
        boolean boolField16 = true;
        boolean boolField18 = false;
        long longField22 = 0;
        String stringField19 = null;
        String stringField27 = null;
        Boolean boolObjectField21 = null;
        ArrayList<String> listField23 = null;
        String stringField24 = null;
        String stringField25 = "";
        String stringField26 = "";
        boolean boolField28 = false;
        long longField29 = 0;
        while (parcel.dataPosition() < end) {
            // The header int is passed whole to each reader so it can find the field size; the
            // char cast below keeps only its low 16 bits as the field id.
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    stringField2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    stringField3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    stringField4 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    stringField5 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    longField6 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 7:
                    longField7 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                // The char escapes here and below are plain ids: '\b' is 8, '\t' is 9, '\n' is 10,
                // '\f' is 12 and '\r' is 13.
                case '\b':
                    stringField8 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\t':
                    boolField9 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\n':
                    boolField10 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 11:
                    longField11 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case '\f':
                    stringField12 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\r':
                    longField13 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 14:
                    longField14 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 15:
                    intField15 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 16:
                    boolField16 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 18:
                    boolField18 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 19:
                    stringField19 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 21:
                    // A zero-sized field encodes a null Boolean.
                    int size = SafeParcelReader.readSize(parcel, readInt);
                    // Besides this case, a field 21 that never appears also leaves the value null,
                    // so null covers both missing and explicitly empty.
                    if (size == 0) {
                        boolObjectField21 = null;
                        break;
                    } else {
                        SafeParcelReader.r(parcel, size, 4);
                        // Any nonzero int maps to TRUE: 1 and -1 both give true, and only 0 gives
                        // false.
                        boolObjectField21 = Boolean.valueOf(parcel.readInt() != 0);
                        break;
                    }
                case 22:
                    longField22 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 23:
                    listField23 = SafeParcelReader.createStringList(parcel, readInt);
                    break;
                case 24:
                    stringField24 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 25:
                    stringField25 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 26:
                    stringField26 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 27:
                    stringField27 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 28:
                    boolField28 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 29:
                    longField29 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                // Ids with no case, such as 1, 17 and 20, are skipped by their size so the
                // remaining fields still decode.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Confirms the loop stopped exactly at the end offset, so a field reader that read too
        // much or too little shows up here.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order must match the zzq constructor; many neighbours share a type, so swapping
        // two String or long arguments would compile and silently misplace values.
        return new zzq(stringField2, stringField3, stringField4, stringField5, longField6, longField7, stringField8, boolField9, boolField10, longField11, stringField12, longField13, longField14, intField15, boolField16, boolField18, stringField19, boolObjectField21, longField22, listField23, stringField24, stringField25, stringField26, stringField27, boolField28, longField29);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzq[size];
    }
}
