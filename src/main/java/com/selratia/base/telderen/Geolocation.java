/*
 * A filter parameter, aliased "geo" through FieldAlias, that describes a circle: a
 * GeolocationValue centre under the JSON key "location" and a radius in metres under "radius". It
 * parcels the location as a nested Parcelable followed by the radius as a long, and reads them
 * back in that order. Unlike Contains or Equals, it does not pass itself to a visitor.
 */
package com.selratia.base.telderen;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.api.model.FieldAlias;
import filters.ExtendedOperationVisitor;
import app.agenda.Builders;
import com.google.gson.annotations.SerializedName;
import parcels.ParcelReader;

import java.util.Objects;

@FieldAlias("geo")
public final class Geolocation extends Parameter {
    public static final Parcelable.Creator<Geolocation> CREATOR = new Parcelable.Creator<Geolocation>() {
        @Override
        public Geolocation createFromParcel(Parcel parcel) {
            return new Geolocation((GeolocationValue) ParcelReader.readParcelable(GeolocationValue.class, parcel), parcel.readLong());
        }

        @Override
        public Geolocation[] newArray(int i) {
            return new Geolocation[i];
        }
    };
    public static final Geolocation.Companion Companion = new Geolocation.Companion();
    @SerializedName("location")
    private final GeolocationValue location;
    @SerializedName("radius")
    private final long radiusInMeters;

    public static final class Companion {
    }

    public Geolocation(GeolocationValue location, long radiusInMeters) {
        super(null);
        this.location = location;
        this.radiusInMeters = radiusInMeters;
    }

    @Override
    public <T> T accept(ExtendedOperationVisitor<T> extendedOperationVisitor) {
        // No visitor method is called; each call throws UnsupportedOperationException, whatever
        // visitor is passed.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Geolocation)) {
            return false;
        }
        Geolocation geolocation = (Geolocation) obj;
        if (!Objects.equals(this.location, geolocation.location)) {
            return false;
        }
        return this.radiusInMeters == geolocation.radiusInMeters;
    }

    @Override
    public int hashCode() {
        // Computes location.hashCode() * 31 + Long.hashCode(radiusInMeters); for a location hash
        // of 1 and a radius of 500 that is 31 + 500 = 531.
        return Long.hashCode(this.radiusInMeters) + (this.location.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder append = new StringBuilder().append("Geolocation(location=").append(this.location).append(", radiusInMeters=");
        return Builders.appendClosing(append, this.radiusInMeters, ')');
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.location, i);
        // The radius is written after the location, matching the read order in createFromParcel.
        parcel.writeLong(this.radiusInMeters);
    }
}
