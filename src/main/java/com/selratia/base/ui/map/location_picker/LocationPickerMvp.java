/*
 * Carries a location picker's answer back to its caller. LocationPickerResult bundles the picked
 * coordinates, an optional CoordinatesAddressInfo, two error-shown flags and a target, and
 * Companion.putResult puts it into an Intent under one key. Both classes travel through Android
 * parcels, and each CREATOR must read fields in exactly the order writeToParcel writes them. Their
 * fields also carry Gson serialized names for JSON. CoordinatesAddressInfo can turn its address
 * parts into a PostalAddress, using the short address as the street when needed.
 */
package com.selratia.base.ui.map.location_picker;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.maps.PostalAddress;
import com.selratia.base.ui.LocationPickerTarget;
import com.selratia.base.util.kotlin.BaseParcelable;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.ParcelExtensionsKt;
import com.google.android.gms.maps.model.LatLng;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import parcels.ParcelReader;

import app.agenda.Builders;

public interface LocationPickerMvp {

    /**
     * The picker's answer passed back in an Intent; coordinates and target are required, and info is
     * null when no address was resolved.
     */
    public static final class LocationPickerResult implements BaseParcelable {

        public static final LocationPickerResult.Companion Companion = new LocationPickerResult.Companion();

        /**
         * The platform looks up this static CREATOR field to rebuild results from a parcel, for
         * example when the carrying Intent is unpacked.
         */
        public static final Parcelable.Creator<LocationPickerResult> CREATOR = new Parcelable.Creator() {
            @Override
            public final LocationPickerResult createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "source");
                // Read in write order: coordinates, info, the two error flags, then target. Info uses
                // its own class loader, so a null info reads back as null.
                return new LocationPickerResult((LatLng) ParcelReader.readParcelable(LatLng.class, parcel), (CoordinatesAddressInfo) parcel.readParcelable(CoordinatesAddressInfo.class.getClassLoader()), ParcelExtensionsKt.readBoolean(parcel), ParcelExtensionsKt.readBoolean(parcel), (LocationPickerTarget) ParcelReader.readParcelable(LocationPickerTarget.class, parcel));
            }

            @Override
            public final LocationPickerResult[] newArray(int i) {
                // Returns an array of nulls of the requested length for the platform to fill.
                return new LocationPickerResult[i];
            }
        };
        /**
         * The serialized names are the JSON keys Gson uses, so renaming them changes the JSON
         * form, while renaming the Java fields does not.
         */
        @SerializedName("coordinates")
        private final LatLng coordinates;

        @SerializedName("info")
        private final CoordinatesAddressInfo info;

        /**
         * The two flags are independent; the constructor accepts any combination, both true
         * included.
         */
        @SerializedName("io_error_shown")
        private final boolean ioErrorShown;

        @SerializedName("non_io_error_shown")
        private final boolean nonIoErrorShown;

        @SerializedName("location_picker_target")
        private final LocationPickerTarget target;

        public static final class Companion {
            /**
             * Stores the result under "location_picker_result"; the receiving side must read that same
             * key.
             */
            public static Intent putResult(Intent intent, LocationPickerResult result) {
                // putExtra returns the same intent, so the caller gets back the intent it passed
                // in, now holding the result as a Parcelable extra.
                Intent putExtra = intent.putExtra("location_picker_result", result);
                Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
                return putExtra;
            }
        }

        /**
         * Coordinates and target are checked here, so the getters, hashCode and writeToParcel can
         * use them without null checks; info may be null.
         */
        public LocationPickerResult(LatLng coordinates, CoordinatesAddressInfo info, boolean ioErrorShown, boolean nonIoErrorShown, LocationPickerTarget target) {
            Intrinsics.checkNotNullParameter(coordinates, "coordinates");
            Intrinsics.checkNotNullParameter(target, "target");
            this.coordinates = coordinates;
            this.info = info;
            this.ioErrorShown = ioErrorShown;
            this.nonIoErrorShown = nonIoErrorShown;
            this.target = target;
        }

        /**
         * 0 means the parcel holds no file descriptors or other special objects.
         */
        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LocationPickerResult)) {
                return false;
            }
            LocationPickerResult other = (LocationPickerResult) obj;
            // Equal only when all five fields match; info compares null-safely, so two results
            // without address info can still be equal.
            if (!Intrinsics.areEqual(this.coordinates, other.coordinates) || !Intrinsics.areEqual(this.info, other.info) || this.ioErrorShown != other.ioErrorShown || this.nonIoErrorShown != other.nonIoErrorShown || !Intrinsics.areEqual(this.target, other.target)) {
                return false;
            }
            return true;
        }

        /**
         * Every field is final, so a result never changes after construction and these getters
         * always return the constructor's values.
         */
        public final LatLng getCoordinates() {
            return this.coordinates;
        }

        public final CoordinatesAddressInfo getInfo() {
            return this.info;
        }

        public final boolean getIoErrorShown() {
            return this.ioErrorShown;
        }

        public final boolean getNonIoErrorShown() {
            return this.nonIoErrorShown;
        }

        public final LocationPickerTarget getTarget() {
            return this.target;
        }

        @Override
        public final int hashCode() {
            int hashCode = this.coordinates.hashCode() * 31;
            CoordinatesAddressInfo info = this.info;
            // A null info contributes 0, consistent with equals treating two null infos as equal.
            int i = 0;
            if (info != null) {
                i = info.hashCode();
            }
            // Fields are folded in the order coordinates, info, the two flags, then target; a null
            // info adds 0.
            return this.target.hashCode() + Builders.hashBoolean(Builders.hashBoolean((hashCode + i) * 31, 31, this.ioErrorShown), 31, this.nonIoErrorShown);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("LocationPickerResult(coordinates=");
            sb.append(this.coordinates);
            sb.append(", info=");
            sb.append(this.info);
            sb.append(", ioErrorShown=");
            sb.append(this.ioErrorShown);
            sb.append(", nonIoErrorShown=");
            sb.append(this.nonIoErrorShown);
            sb.append(", target=");
            sb.append(this.target);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "dest");
            // Coordinates, info and target are written with the caller's flags, and info may be
            // written as null. CREATOR reads these five entries back in this same order, so a
            // change on one side must be made on the other.
            parcel.writeParcelable(this.coordinates, i);
            parcel.writeParcelable(this.info, i);
            // Each boolean is one byte, 1 or 0, which the readBoolean calls in CREATOR expect in the
            // same order.
            parcel.writeByte(this.ioErrorShown ? (byte) 1 : 0);
            parcel.writeByte(this.nonIoErrorShown ? (byte) 1 : 0);
            parcel.writeParcelable(this.target, i);
        }
    }

    /**
     * A picked point together with its optional address parts; only coordinates is required, and every
     * string may be null.
     */
    public static final class CoordinatesAddressInfo implements BaseParcelable {

        public static final CoordinatesAddressInfo.Companion Companion = new CoordinatesAddressInfo.Companion();

        /**
         * Rebuilds an address info from a parcel, reading exactly eight entries: the coordinates
         * and then seven strings.
         */
        public static final android.os.Parcelable.Creator<CoordinatesAddressInfo> CREATOR = new Parcelable.Creator() {
            @Override
            public final CoordinatesAddressInfo createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "source");
                // The read order must match writeToParcel: coordinates first, then the seven strings
                // in field order.
                return new CoordinatesAddressInfo((LatLng) ParcelReader.readParcelable(LatLng.class, parcel), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override
            public final CoordinatesAddressInfo[] newArray(int i) {
                return new CoordinatesAddressInfo[i];
            }
        };

        /**
         * Fields are declared in alphabetical order. The constructor, equals, hashCode, toString
         * and the parcel all use the order coordinates, address, city, region, zip, country,
         * formattedAddress, shortAddress.
         */
        @SerializedName("address")
        private final String address;

        @SerializedName("city")
        private final String city;

        @SerializedName("coordinates")
        private final LatLng coordinates;

        @SerializedName("country")
        private final String country;

        /**
         * formattedAddress takes part in equality, hashing and the parcel, but toPostalAddress
         * leaves it out.
         */
        @SerializedName("formattedAddress")
        private final String formattedAddress;

        @SerializedName("region")
        private final String region;

        /**
         * shortAddress also serves as the street in toPostalAddress when address is null or empty.
         */
        @SerializedName("shortAddress")
        private final String shortAddress;

        @SerializedName("zip")
        private final String zip;

        public static final class Companion {
        }

        /**
         * Only coordinates is required; each address string is stored exactly as given, null
         * included.
         */
        public CoordinatesAddressInfo(LatLng coordinates, String address, String city, String region, String zip, String country, String formattedAddress, String shortAddress) {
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
            if (!(obj instanceof CoordinatesAddressInfo)) {
                return false;
            }
            CoordinatesAddressInfo other = (CoordinatesAddressInfo) obj;
            // Two infos are equal only when coordinates and all seven strings match, with null
            // equal only to null.
            if (!Intrinsics.areEqual(this.coordinates, other.coordinates) || !Intrinsics.areEqual(this.address, other.address) || !Intrinsics.areEqual(this.city, other.city) || !Intrinsics.areEqual(this.region, other.region) || !Intrinsics.areEqual(this.zip, other.zip) || !Intrinsics.areEqual(this.country, other.country) || !Intrinsics.areEqual(this.formattedAddress, other.formattedAddress) || !Intrinsics.areEqual(this.shortAddress, other.shortAddress)) {
                return false;
            }
            return true;
        }

        /**
         * Of the address strings only shortAddress has a getter here; city, region, zip and
         * country reach callers as part of toPostalAddress.
         */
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
            // With every string null, each step adds 0, so the result is coordinates.hashCode()
            // times 31 to the seventh power, wrapped to int.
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
            String streetAddress = null;
            // A null address skips the empty check and goes straight to the shortAddress fallback.
            if (this.address != null) {
                streetAddress = CursorHelpers.emptyToNull(this.address);
            }
            // If address gives nothing and shortAddress is null, the street is null. An empty
            // shortAddress passes through as is, since only address is checked for emptiness.
            if (streetAddress == null) {
                streetAddress = this.shortAddress;
            }
            // Coordinates and formattedAddress do not reach the postal address; city, region, zip
            // and country pass through unchanged, nulls included.
            return new PostalAddress(streetAddress, this.city, this.region, this.zip, this.country);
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
            // writeString records null as well as text, so a null field reads back as null in
            // CREATOR; the strings follow constructor order, not declaration order.
            parcel.writeString(this.address);
            parcel.writeString(this.city);
            parcel.writeString(this.region);
            parcel.writeString(this.zip);
            parcel.writeString(this.country);
            parcel.writeString(this.formattedAddress);
            parcel.writeString(this.shortAddress);
        }
    }
}
