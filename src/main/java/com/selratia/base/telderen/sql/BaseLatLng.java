/*
 * Immutable latitude/longitude pair that converts to and from the Google Maps LatLng and can be
 * sent through Java serialization or an Android Parcel. The parcel form is two doubles, latitude
 * then longitude, and CREATOR reads them back in that same order.
 */
package com.selratia.base.telderen.sql;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.util.kotlin.BaseParcelable;
import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

public final class BaseLatLng implements Serializable, BaseParcelable {

    public static final Companion Companion = new Companion();

    private final double latitude;
    private final double longitude;

    public BaseLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Copies both coordinates out of the Maps value, so a null argument fails at once.
     */
    public BaseLatLng(LatLng latitudeAndLongitude) {
        this(latitudeAndLongitude.latitude, latitudeAndLongitude.longitude);
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    /**
     * Builds a new Maps LatLng on every call. That class clamps latitude to the range -90 to 90,
     * so a stored latitude of 95 comes back as 90.
     */
    public final LatLng toGoogleLatLng() {
        return new LatLng(latitude, longitude);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order must match createFromParcel, which reads latitude first.
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BaseLatLng> CREATOR = new Parcelable.Creator<BaseLatLng>() {
        @Override
        public final BaseLatLng createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first readDouble fills latitude.
            return new BaseLatLng(
                    source.readDouble(),
                    source.readDouble()
            );
        }

        @Override
        public final BaseLatLng[] newArray(int size) {
            return new BaseLatLng[size];
        }
    };

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BaseLatLng)) return false;

        BaseLatLng that = (BaseLatLng) other;

        // Double.compare counts NaN as equal to NaN and keeps 0.0 apart from -0.0, in step with
        // Double.hashCode, so equal objects always hash alike.
        if (Double.compare(this.latitude, that.latitude) != 0) return false;
        return Double.compare(this.longitude, that.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Double.hashCode(latitude);
        result = 31 * result + Double.hashCode(longitude);
        return result;
    }

    @Override
    public String toString() {
        return "BaseLatLng(latitude=" + latitude + ", longitude=" + longitude + ")";
    }

    public static final class Companion {
    }
}
