/*
 * Holds a geolocation for a resource: integer latitude and longitude, an optional approximation,
 * and address text, with each field tied to a column for MicroOrm. It travels between components
 * as a Parcelable and is compared by value; sanitized returns a trimmed copy, and isValid checks
 * the raw coordinate ranges.
 */
package com.selratia.base.maps.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.map.bounds.GeoMath;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.Objects;

import org.chalup.microorm.annotations.Column;

public class GeolocationData implements Parcelable {
    public static final Parcelable.Creator<GeolocationData> CREATOR = new Parcelable.Creator<GeolocationData>() {
        @Override
        public GeolocationData createFromParcel(Parcel parcel) {
            return new GeolocationData(parcel);
        }

        @Override
        public GeolocationData[] newArray(int i) {
            return new GeolocationData[i];
        }
    };
    /**
     * These limits are compared against the stored raw ints, and isValid accepts absolute values
     * up to and including them.
     */
    private static final int MAX_LATITUDE = 90000000;
    private static final int MAX_LONGITUDE = 180000000;
    @Column("resource_type")
    private String resourceType;
    /**
     * The type is boxed so that a missing id stays null, and it is parcelled with writeValue for
     * the same reason.
     */
    @Column("resource_id")
    private Long resourceId;
    @Column("latitude")
    private int latitude;
    @Column("longitude")
    private int longitude;
    @Column("approximation")
    private Double approximation;
    @Column("address")
    private String address;
    @Column("zip")
    private String zip;
    @Column("city")
    private String city;
    @Column("region")
    private String region;
    @Column("country")
    private String country;
    @Column("formatted_address")
    private String formattedAddress;

    public GeolocationData() {
    }

    public GeolocationData(Parcel parcel) {
        this.resourceType = parcel.readString();
        // readValue restores either a null or the boxed value that writeValue wrote; the reads
        // here follow writeToParcel's order exactly.
        this.resourceId = (Long) parcel.readValue(Long.class.getClassLoader());
        this.latitude = parcel.readInt();
        this.longitude = parcel.readInt();
        this.approximation = (Double) parcel.readValue(Double.class.getClassLoader());
        this.address = parcel.readString();
        this.zip = parcel.readString();
        this.city = parcel.readString();
        this.region = parcel.readString();
        this.country = parcel.readString();
        this.formattedAddress = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(resourceType);
        // writeValue tags the value's type, so a null survives the round trip, which writeLong
        // could not carry.
        parcel.writeValue(resourceId);
        parcel.writeInt(latitude);
        parcel.writeInt(longitude);
        parcel.writeValue(approximation);
        parcel.writeString(address);
        parcel.writeString(zip);
        parcel.writeString(city);
        parcel.writeString(region);
        parcel.writeString(country);
        parcel.writeString(formattedAddress);
    }

    /**
     * Copies every field into a new object and leaves this one unchanged; only the six text fields
     * are altered.
     */
    public GeolocationData sanitized() {
        GeolocationData result = new GeolocationData();
        result.resourceType = resourceType;
        result.resourceId = resourceId;
        result.latitude = latitude;
        result.longitude = longitude;
        result.approximation = approximation;
        result.address = nullIfBlank(address);
        result.zip = nullIfBlank(zip);
        result.city = nullIfBlank(city);
        result.region = nullIfBlank(region);
        result.country = nullIfBlank(country);
        result.formattedAddress = nullIfBlank(formattedAddress);
        return result;
    }

    private static String nullIfBlank(String text) {
        // Example: "  Paris " becomes "Paris", and "   " or "" becomes null; getTrimmedLength and
        // trim both cut characters up to and including the space.
        return text == null || TextUtils.getTrimmedLength(text) == 0 ? null : text.trim();
    }

    public boolean isValid() {
        // Example: a latitude of -90000000 passes and 90000001 fails; sanitized does not call
        // this, so a sanitized copy can still be out of range.
        return Math.abs(latitude) <= MAX_LATITUDE && Math.abs(longitude) <= MAX_LONGITUDE;
    }

    public LatLng getCoordinates() {
        // No range check is made here, so values outside isValid's limits are converted all the
        // same.
        return new LatLng(GeoMath.toDegrees(latitude), GeoMath.toDegrees(longitude));
    }

    public String getResourceType() {
        return resourceType;
    }

    public Long getResourceId() {
        return resourceId;
    }

    public String getAddress() {
        return address;
    }

    public String getZip() {
        return zip;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getCountry() {
        return country;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // GeolocationData.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GeolocationData that = (GeolocationData) o;
        return latitude == that.latitude
                && longitude == that.longitude
                && Objects.equals(resourceType, that.resourceType)
                && Objects.equals(resourceId, that.resourceId)
                && Objects.equals(approximation, that.approximation)
                && Objects.equals(address, that.address)
                && Objects.equals(zip, that.zip)
                && Objects.equals(city, that.city)
                && Objects.equals(region, that.region)
                && Objects.equals(country, that.country)
                && Objects.equals(formattedAddress, that.formattedAddress);
    }

    @Override
    public int hashCode() {
        // Covers the same eleven fields as equals, so equal objects get equal hashes; the int
        // coordinates are boxed into the array.
        return Arrays.hashCode(new Object[]{resourceType, resourceId, latitude, longitude, approximation, address, zip, city, region, country, formattedAddress});
    }
}
