/*
 * Represents a fixed geographic point held as the app's own BaseLatLng and gives it to
 * GeolocationValue callers as a map LatLng. The constructor converts the point once and caches the
 * result in coordinates. Equality, hashing and the Parcel form all use the stored BaseLatLng, not
 * the converted copy.
 */
package com.selratia.base.telderen.values;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.telderen.GeolocationValue;
import com.selratia.base.telderen.sql.BaseLatLng;
import com.selratia.base.util.gson.SerializeAsFieldTypeAdapterFactory;
import com.google.android.gms.maps.model.LatLng;

import parcels.ParcelReader;

@SerializeAsFieldTypeAdapterFactory.SerializeAsField
public final class StaticLocation implements GeolocationValue {
    public static final StaticLocationCompanion Companion = new StaticLocationCompanion();
    public static final Parcelable.Creator<StaticLocation> CREATOR = new Parcelable.Creator<StaticLocation>() {
        @Override
        public final StaticLocation createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            // Reads the BaseLatLng written by writeToParcel and rebuilds the object, which runs
            // the conversion again.
            BaseLatLng baseLatLng = (BaseLatLng) ParcelReader.readParcelable(BaseLatLng.class, source);
            return new StaticLocation(baseLatLng);
        }

        @Override
        public final StaticLocation[] newArray(int size) {
            return new StaticLocation[size];
        }
    };
    @SerializeAsFieldTypeAdapterFactory.FieldToSerialize
    public final BaseLatLng latLng;

    public static final class StaticLocationCompanion {
    }

    public StaticLocation(BaseLatLng latLng) {
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        this.latLng = latLng;
        // The conversion happens only here, so every getCoordinates call returns the same
        // converted object.
        this.coordinates = latLng.toGoogleLatLng();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StaticLocation)) {
            return false;
        }
        // Compares the stored BaseLatLng, not the converted coordinates.
        return Intrinsics.areEqual(this.latLng, ((StaticLocation) obj).latLng);
    }

    private final LatLng coordinates;

    @Override
    public LatLng getCoordinates() {
        return this.coordinates;
    }

    public int hashCode() {
        return this.latLng.hashCode();
    }

    public String toString() {
        return "StaticLocation(latLng=" + this.latLng + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // Only the BaseLatLng is written; coordinates is rebuilt by the constructor on read.
        dest.writeParcelable(this.latLng, flags);
    }
}
