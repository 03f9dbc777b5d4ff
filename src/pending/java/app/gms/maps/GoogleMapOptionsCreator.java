/*
 * Rebuilds GoogleMapOptions from a SafeParcel-encoded Parcel. createFromParcel reads the object
 * header to find the end position, then loops over the field headers. It stores each known field
 * id into a local and skips unknown ones. Finally it checks that reading stopped exactly at the
 * end before calling the 19-argument constructor. Fields absent from the parcel keep their
 * defaults: null for objects, 0 for the int and -1 for every byte.
 */
package app.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GoogleMapOptionsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Typed as GoogleMapOptions[] so that Parcel fills arrays of the real type; a length of 0
        // is allowed.
        return new GoogleMapOptions[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        Integer num = null;
        LatLngBounds latLngBounds = null;
        Float f = null;
        Float f2 = null;
        CameraPosition cameraPosition = null;
        int i = 0;
        // -1 is the value each byte field keeps when its id never appears, and it is passed
        // unchanged to GoogleMapOptions.
        byte b = -1;
        byte b2 = -1;
        byte b3 = -1;
        byte b4 = -1;
        byte b5 = -1;
        byte b6 = -1;
        byte b7 = -1;
        byte b8 = -1;
        byte b9 = -1;
        byte b10 = -1;
        byte b11 = -1;
        byte b12 = -1;
        // validateObjectHeader consumes the object's header and returns the absolute position
        // where its fields end; the loop must not read past it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting the header to char keeps its low 16 bits, which hold the field id; for
            // example, a header of 0x00040002 selects case 2. The full header is still passed to
            // the readers, which use it to learn the field's size.
            switch ((char) readInt) {
                case 2:
                    b = SafeParcelReader.readByte(parcel, readInt);
                    break;
                case 3:
                    b2 = SafeParcelReader.readByte(parcel, readInt);
                    break;
                case 4:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 5:
                    cameraPosition = SafeParcelReader.createParcelable(parcel, readInt, CameraPosition.CREATOR);
                    break;
                case 6:
                    b3 = SafeParcelReader.readByte(parcel, readInt);
                    break;
                case 7:
                    b4 = SafeParcelReader.readByte(parcel, readInt);
                    break;
                case '\b':
                    b5 = SafeParcelReader.readByte(parcel, readInt);
                    break;
                case '\t':
                    b6 = SafeParcelReader.readByte(parcel, readInt);
                    break;
                case '\n':
                    b7 = SafeParcelReader.readByte(parcel, readInt);
                    break;
                case 11:
                    b8 = SafeParcelReader.readByte(parcel, readInt);
                    break;
                case '\f':
                    b9 = SafeParcelReader.readByte(parcel, readInt);
                    break;
                case 14:
                    b10 = SafeParcelReader.readByte(parcel, readInt);
                    break;
                case 15:
                    b11 = SafeParcelReader.readByte(parcel, readInt);
                    break;
                case 16:
                    // Floats are read as nullable Float objects, so an absent or null-encoded
                    // value stays null rather than becoming 0.
                    f = SafeParcelReader.readFloatObject(parcel, readInt);
                    break;
                case 17:
                    f2 = SafeParcelReader.readFloatObject(parcel, readInt);
                    break;
                case 18:
                    latLngBounds = SafeParcelReader.createParcelable(parcel, readInt, LatLngBounds.CREATOR);
                    break;
                case 19:
                    b12 = SafeParcelReader.readByte(parcel, readInt);
                    break;
                case 20:
                    // Field 20 is an optional Integer. A declared size of 0 encodes null;
                    // otherwise the size is checked against 4 bytes and one int is read.
                    int size = SafeParcelReader.readSize(parcel, readInt);
                    if (size != 0) {
                        SafeParcelReader.r(parcel, size, 4);
                        num = Integer.valueOf(parcel.readInt());
                        break;
                    } else {
                        num = null;
                        break;
                    }
                case 21:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    // Unknown ids, including 1 and 13, which have no case here, are skipped by
                    // their declared size, so parcels carrying extra fields still parse.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Fails when the read position is not exactly end, so a corrupt size cannot silently
        // misalign the rest of the parcel.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order must match the GoogleMapOptions constructor. The byte locals are
        // numbered by appearance, not by field id; for example, b10 holds field 14.
        return new GoogleMapOptions(b, b2, i, cameraPosition, b3, b4, b5, b6, b7, b8, b9, b10, b11, f, f2, latLngBounds, b12, num, str);
    }
}
