package com.selratia.base.ui.map.location_picker;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.maps.PostalAddress;
import com.selratia.base.util.kotlin.BaseParcelable;
import com.selratia.base.util.CursorHelpers;
import com.google.android.gms.maps.model.LatLng;

import serialization.JsonField;

import kotlin.jvm.internal.Intrinsics;

import parcels.ParcelReader;

import app.agenda.Builders;

/**
 * A picked point together with its optional address parts; only coordinates is required, and every
 * string may be null.
 */
public final class LocationPickerMvp$CoordinatesAddressInfo implements BaseParcelable {

    public static final LocationPickerMvp$CoordinatesAddressInfo.Companion Companion = new LocationPickerMvp$CoordinatesAddressInfo.Companion();

    public static final android.os.Parcelable.Creator<LocationPickerMvp$CoordinatesAddressInfo> CREATOR = new Parcelable.Creator() {
        @Override
        public final LocationPickerMvp$CoordinatesAddressInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            // The read order must match writeToParcel: coordinates first, then the seven strings
            // in field order.
            return new LocationPickerMvp$CoordinatesAddressInfo((LatLng) ParcelReader.readParcelable(LatLng.class, parcel), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final LocationPickerMvp$CoordinatesAddressInfo[] newArray(int i) {
            return new LocationPickerMvp$CoordinatesAddressInfo[i];
        }
    };

    @JsonField("address")
    private final String address;

    @JsonField("city")
    private final String city;

    @JsonField("coordinates")
    private final LatLng coordinates;

    @JsonField("country")
    private final String country;

    @JsonField("formattedAddress")
    private final String formattedAddress;

    @JsonField("region")
    private final String region;

    @JsonField("shortAddress")
    private final String shortAddress;

    @JsonField("zip")
    private final String zip;

    public static final class Companion {
    }

    public LocationPickerMvp$CoordinatesAddressInfo(LatLng coordinates, String address, String city, String region, String zip, String country, String formattedAddress, String shortAddress) {
        Intrinsics.checkNotNullParameter(coordinates, "coordinates");
        this.coordinates = coordinates;
        this.address = address;
        this.city = city;
        this.region = region;
        this.zip = zip;
        this.country = country;
        this.formattedAddress = formattedAddress;
        this.shortAddress = shortAddress;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationPickerMvp$CoordinatesAddressInfo)) {
            return false;
        }
        LocationPickerMvp$CoordinatesAddressInfo other = (LocationPickerMvp$CoordinatesAddressInfo) obj;
        if (!Intrinsics.areEqual(this.coordinates, other.coordinates) || !Intrinsics.areEqual(this.address, other.address) || !Intrinsics.areEqual(this.city, other.city) || !Intrinsics.areEqual(this.region, other.region) || !Intrinsics.areEqual(this.zip, other.zip) || !Intrinsics.areEqual(this.country, other.country) || !Intrinsics.areEqual(this.formattedAddress, other.formattedAddress) || !Intrinsics.areEqual(this.shortAddress, other.shortAddress)) {
            return false;
        }
        return true;
    }

    public final LatLng getCoordinates() {
        return this.coordinates;
    }

    public final String getShortAddress() {
        return this.shortAddress;
    }

    @Override
    public final int hashCode() {
        // A null field adds 0. Each step multiplies by 31 and int overflow wraps, which is fine
        // for a hash.
        int result = this.coordinates.hashCode() * 31;
        result = (result + (this.address == null ? 0 : this.address.hashCode())) * 31;
        result = (result + (this.city == null ? 0 : this.city.hashCode())) * 31;
        result = (result + (this.region == null ? 0 : this.region.hashCode())) * 31;
        result = (result + (this.zip == null ? 0 : this.zip.hashCode())) * 31;
        result = (result + (this.country == null ? 0 : this.country.hashCode())) * 31;
        result = (result + (this.formattedAddress == null ? 0 : this.formattedAddress.hashCode())) * 31;
        return result + (this.shortAddress == null ? 0 : this.shortAddress.hashCode());
    }

    /**
     * The street falls back to shortAddress when address is null or empty; for example, address ""
     * with shortAddress "Main St" gives "Main St".
     */
    public final PostalAddress toPostalAddress() {
        PostalAddress.Companion.getClass();
        String str = null;
        if (this.address != null) {
            str = CursorHelpers.emptyToNull(this.address);
        }
        if (str == null) {
            str = this.shortAddress;
        }
        return new PostalAddress(str, this.city, this.region, this.zip, this.country);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CoordinatesAddressInfo(coordinates=");
        sb.append(this.coordinates);
        sb.append(", address=");
        sb.append(this.address);
        sb.append(", city=");
        sb.append(this.city);
        sb.append(", region=");
        sb.append(this.region);
        sb.append(", zip=");
        sb.append(this.zip);
        sb.append(", country=");
        sb.append(this.country);
        sb.append(", formattedAddress=");
        sb.append(this.formattedAddress);
        sb.append(", shortAddress=");
        return Builders.appendClosing(sb, this.shortAddress, ')');
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // Written with flags 0 whatever flag is passed in, unlike LocationPickerResult.
        parcel.writeParcelable(this.coordinates, 0);
        parcel.writeString(this.address);
        parcel.writeString(this.city);
        parcel.writeString(this.region);
        parcel.writeString(this.zip);
        parcel.writeString(this.country);
        parcel.writeString(this.formattedAddress);
        parcel.writeString(this.shortAddress);
    }
}
