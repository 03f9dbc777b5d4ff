/*
 * Rebuilds a LocationSettingsResult from a SafeParcelable parcel. Field 1 is the Status, field 2
 * the LocationSettingsStates, and any other field is skipped.
 */
package location.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

public final class LocationSettingsResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Status status = null;
        LocationSettingsStates states = null;
        // Reads fields until the object's end offset; they may arrive in any order, and a missing
        // one stays null.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps the header's low 16 bits, the field id; SafeParcelReader uses the
            // full header to read or skip the value.
            char fieldId = (char) header;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    states = SafeParcelReader.createParcelable(parcel, header, LocationSettingsStates.CREATOR);
                }
            } else {
                status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
            }
        }
        // Fails unless the reads stopped exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LocationSettingsResult(status, states);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationSettingsResult[i];
    }
}
