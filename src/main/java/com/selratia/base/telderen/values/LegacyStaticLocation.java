/*
 * Represents a fixed geographic point given directly as a map LatLng, for use wherever a
 * GeolocationValue is expected. The constructor stores the same LatLng both as the serialized
 * field and as the coordinates that getCoordinates returns. Equality, hashing and the Parcel form
 * all use that one point.
 */
package com.selratia.base.telderen.values;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.telderen.GeolocationValue;
import com.selratia.base.util.gson.SerializeAsFieldTypeAdapterFactory;
import com.google.android.gms.maps.model.LatLng;

import parcels.ParcelReader;

@SerializeAsFieldTypeAdapterFactory.SerializeAsField
public final class LegacyStaticLocation implements GeolocationValue {
    public static final LegacyStaticLocationCompanion Companion = new LegacyStaticLocationCompanion();
    public static final Parcelable.Creator<LegacyStaticLocation> CREATOR = new Parcelable.Creator<LegacyStaticLocation>() {
        @Override
        public final LegacyStaticLocation createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            // Reads the LatLng written by writeToParcel; the constructor rejects a null result.
            LatLng latLng = (LatLng) ParcelReader.readParcelable(LatLng.class, source);
            return new LegacyStaticLocation(latLng);
        }

        @Override
        public final LegacyStaticLocation[] newArray(int size) {
            return new LegacyStaticLocation[size];
        }
    };
    @SerializeAsFieldTypeAdapterFactory.FieldToSerialize
    public final LatLng latLng;

    public static final class LegacyStaticLocationCompanion {
    }

    public LegacyStaticLocation(LatLng latLng) {
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        this.latLng = latLng;
        // coordinates is the same object as latLng, with no conversion.
        this.coordinates = latLng;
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
        if (!(obj instanceof LegacyStaticLocation)) {
            return false;
        }
        // Relies on LatLng equality, so two locations match when their points are equal.
        return Intrinsics.areEqual(this.latLng, ((LegacyStaticLocation) obj).latLng);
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
        return "LegacyStaticLocation(latLng=" + this.latLng + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The point is the only data written, and createFromParcel reads it back the same way.
        dest.writeParcelable(this.latLng, flags);
    }
}
