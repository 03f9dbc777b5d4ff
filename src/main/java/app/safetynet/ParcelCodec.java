package app.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a parcelable written behind a presence flag: a zero flag stands for null.
 */
public final class ParcelCodec {
    private ParcelCodec() {
    }

    public static <T extends Parcelable> T readTyped(Parcel parcel, Parcelable.Creator<T> creator) {
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }
}
