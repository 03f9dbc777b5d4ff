package parcels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a value written with writeParcelable through the class loader of the given type.
 */
public final class ParcelReader {
    private ParcelReader() {
    }

    public static <T extends Parcelable> T readParcelable(Class<?> type, Parcel parcel) {
        return parcel.readParcelable(type.getClassLoader());
    }
}
