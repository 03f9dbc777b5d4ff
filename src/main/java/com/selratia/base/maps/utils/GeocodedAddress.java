/*
 * Holds a postal address together with optional map coordinates and carries the pair between
 * Android components as a Parcelable. The CREATOR reads the two fields in the same order that
 * writeToParcel writes them: address first, then coordinates. The two must stay in step, or
 * reading a parcel fails or mixes up the values. The no-argument constructor goes through the mask
 * constructor, so it starts with PostalAddress.EMPTY and null coordinates. equals, hashCode and
 * toString all use both fields.
 */
package com.selratia.base.maps.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.maps.PostalAddress;
import com.selratia.base.util.kotlin.BaseParcelable;
import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Objects;

import parcels.ParcelReader;

public final class GeocodedAddress implements BaseParcelable {
    private PostalAddress address;
    private LatLng coordinates;

    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<GeocodedAddress> CREATOR = new Parcelable.Creator<GeocodedAddress>() {
        @Override
        public final GeocodedAddress createFromParcel(Parcel parcel) {
            // Reads the address through ParcelReader with PostalAddress's class, then the
            // coordinates with LatLng's class loader, in the order writeToParcel writes them.
            return new GeocodedAddress((PostalAddress) ParcelReader.readParcelable(PostalAddress.class, parcel), (LatLng) parcel.readParcelable(LatLng.class.getClassLoader()));
        }

        @Override
        public final GeocodedAddress[] newArray(int size) {
            return new GeocodedAddress[size];
        }
    };

    public GeocodedAddress() {
        // Mask 3 sets both bits 1 and 2, so both arguments are replaced: the address becomes
        // PostalAddress.EMPTY and the coordinates become null.
        this(null, null, 3, null);
    }

    public GeocodedAddress(PostalAddress postalAddress, LatLng latLng) {
        this.address = postalAddress;
        this.coordinates = latLng;
    }

    // Bits of mask tell which arguments fall back to their defaults.
    public GeocodedAddress(PostalAddress postalAddress, LatLng latLng, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 keeps the given address but sets the coordinates to null, and mask 1
        // keeps the coordinates but uses PostalAddress.EMPTY.
        this((mask & 1) != 0 ? PostalAddress.EMPTY : postalAddress, (mask & 2) != 0 ? null : latLng);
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
        if (!(obj instanceof GeocodedAddress)) {
            return false;
        }
        GeocodedAddress geocodedAddress = (GeocodedAddress) obj;
        if (!Objects.equals(this.address, geocodedAddress.address)) {
            return false;
        }
        return Objects.equals(this.coordinates, geocodedAddress.coordinates);
    }

    public final PostalAddress getAddress() {
        return this.address;
    }

    public final LatLng getCoordinates() {
        return this.coordinates;
    }

    @Override
    public int hashCode() {
        // Computes address hash times 31 plus the coordinates hash; null coordinates add 0, while
        // the address is dereferenced directly.
        int hashCode = this.address.hashCode() * 31;
        LatLng latLng = this.coordinates;
        return hashCode + (latLng != null ? latLng.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "GeocodedAddress(address=" + this.address + ", coordinates=" + this.coordinates + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here fixes the read order in CREATOR.
        parcel.writeParcelable(this.address, flags);
        parcel.writeParcelable(this.coordinates, flags);
    }

    public static final class Companion {}
}
