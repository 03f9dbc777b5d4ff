/*
 * An immutable value type for a postal address that can travel in a Parcel and is compared by
 * value. Builder accepts several alternative names for the same part and picks one per part when
 * it builds; EMPTY is the instance with every part null.
 */
package com.selratia.base.maps;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

/**
 * A postal address in five parts: street, city, region, postcode and country. Any part may be null.
 */
public final class PostalAddress implements Parcelable {
    /**
     * isEmpty is also true for an address whose parts are empty strings, yet such an address does
     * not equal EMPTY, because equals compares the strings themselves.
     */
    public static final PostalAddress EMPTY = new PostalAddress(null, null, null, null, null);
    public static final Companion Companion = new Companion();

    public static final Creator<PostalAddress> CREATOR = new Creator<PostalAddress>() {
        @Override
        public PostalAddress createFromParcel(Parcel in) {
            // Reads the five strings in the order writeToParcel writes them, so the arguments here
            // must stay in the order street, city, region, postcode, country.
            return new PostalAddress(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public PostalAddress[] newArray(int size) {
            return new PostalAddress[size];
        }
    };

    private final String street;
    private final String city;
    private final String region;
    private final String postcode;
    private final String country;

    public PostalAddress(String street, String city, String region, String postcode, String country) {
        this.street = street;
        this.city = city;
        this.region = region;
        this.postcode = postcode;
        this.country = country;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getPostcode() {
        return postcode;
    }

    /**
     * Returns the same value as getPostcode.
     */
    public String getZip() {
        return postcode;
    }

    public String getCountry() {
        return country;
    }

    /**
     * False both when country is null and when it is "".
     */
    public boolean hasCountry() {
        return !TextUtils.isEmpty(country);
    }

    /** True when no part holds text. */
    public boolean isEmpty() {
        return TextUtils.isEmpty(street) && TextUtils.isEmpty(city) && TextUtils.isEmpty(region)
                && TextUtils.isEmpty(postcode) && TextUtils.isEmpty(country);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class is final, so this instanceof check admits only PostalAddress itself.
        if (!(o instanceof PostalAddress)) return false;
        PostalAddress that = (PostalAddress) o;
        return Objects.equals(street, that.street) && Objects.equals(city, that.city) && Objects.equals(region, that.region)
                && Objects.equals(postcode, that.postcode) && Objects.equals(country, that.country);
    }

    @Override
    public int hashCode() {
        return Objects.hash(street, city, region, postcode, country);
    }

    @Override
    public String toString() {
        return "PostalAddress(street=" + street + ", city=" + city + ", region=" + region + ", postcode=" + postcode
                + ", country=" + country + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match CREATOR's read order; writeString carries a null through the
     * Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(street);
        dest.writeString(city);
        dest.writeString(region);
        dest.writeString(postcode);
        dest.writeString(country);
    }

    public static final class Companion {
    }

    /** Collects the parts under the names the callers use (street or addressLine, postcode, zip or postalCode, region or state). */
    public static final class Builder {
        public String street;
        public String addressLine;
        public String city;
        public String region;
        public String state;
        public String postcode;
        public String zip;
        public String postalCode;
        public String country;

        public PostalAddress build() {
            // Preference order is street over addressLine, region over state, and postcode over
            // zip over postalCode. Example: street null with addressLine "1 Main St" gives street
            // "1 Main St"; postcode and zip null with postalCode "12345" gives postcode "12345".
            // An empty string is not null, so it still wins over the later names.
            return new PostalAddress(street != null ? street : addressLine, city, region != null ? region : state,
                    postcode != null ? postcode : (zip != null ? zip : postalCode), country);
        }
    }
}
