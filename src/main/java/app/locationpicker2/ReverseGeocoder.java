/*
 * Runs one reverse-geocoding HTTP request and turns its outcome into an AddressLookupState. A
 * request carrying an address first asks the endpoint builder for an address-resolving URI and
 * falls back to the coordinates-only URI; the status code then picks success, idle or one of
 * several failure states, and two exception types become failure states too. The nested response
 * type is the Gson model for a successful body, with value equality over its seven string fields.
 */
package app.locationpicker2;

import android.net.Uri;

import api.ApiClient;
import app.api.ApiEndpoints;
import kotlin.jvm.internal.Intrinsics;
import app.locationpicker.AddressLookupState;

import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.ui.map.location_picker.LocationPickerMvp.CoordinatesAddressInfo;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;

public final class ReverseGeocoder implements ReverseGeocoderContract {

    /**
     * Endpoint builder supplying both the address-resolving and the coordinates-only
     * reverse-geocode URIs.
     */
    public final ApiClient httpClient;
    public final ApiEndpoints urlBuilder;
    public final Gson gson;

    public ReverseGeocoder(Gson gson, ApiEndpoints apiEndpoints, ApiClient apiClient) {
        this.httpClient = apiClient;
        this.urlBuilder = apiEndpoints;
        this.gson = gson;
    }

    @Override
    public final AddressLookupState reverseGeocode(ReverseGeocoderContract.ReversedGeocodingRequest reversedGeocodingRequest) {
        Intrinsics.checkNotNullParameter(reversedGeocodingRequest, "request");
        try {
            CharSequence charSequence = reversedGeocodingRequest.address;
            ApiEndpoints builder = this.urlBuilder;
            LatLng latLng = reversedGeocodingRequest.coordinates;
            // An address is present only when the mapper found the camera within 5 meters of the
            // selected place; it is passed to the address-resolving URI together with the
            // coordinates.
            Uri geocodeReverseUri = charSequence != null ? builder.getResolveAddressUri(latLng.latitude, latLng.longitude, charSequence) : null;
            // Fall back to a plain coordinates lookup when no address URI is available.
            if (geocodeReverseUri == null) {
                geocodeReverseUri = builder.getGeocodeReverseUri(latLng.latitude, latLng.longitude);
            }
            // The request is a GET on the built URI string, and the status code alone picks the
            // resulting state.
            ApiClient.ApiResponse execute = this.httpClient.get(geocodeReverseUri.toString());
            int statusCode = execute.code();
            AddressLookupState addressLookupState;
            switch (statusCode) {
                case 200:
                    // Coordinates in the success state come from the request, not the response;
                    // JSON keys missing from the body leave the matching fields null.
                    ReverseGeocodingResponse reverseGeocodingResponse = this.gson.fromJson(execute.body(), ReverseGeocodingResponse.class);
                    addressLookupState = new AddressLookupState.Success(new CoordinatesAddressInfo(reversedGeocodingRequest.coordinates, reverseGeocodingResponse.getAddress(), reverseGeocodingResponse.getCity(), reverseGeocodingResponse.getRegion(), reverseGeocodingResponse.getZip(), reverseGeocodingResponse.getCountry(), reverseGeocodingResponse.getFormattedAddress(), reverseGeocodingResponse.getShortAddress()));
                    break;
                case 404:
                    addressLookupState = AddressLookupState.Idle.INSTANCE;
                    break;
                case 422:
                    addressLookupState = AddressLookupState.Failure.Denied.INSTANCE;
                    break;
                case 429:
                    addressLookupState = AddressLookupState.Failure.Timeout.INSTANCE;
                    break;
                // Other codes split by range: 500 through 599 give Unknown, and anything else
                // carries its code in UnexpectedCode. E.g. 503 gives Unknown, 400 gives
                // UnexpectedCode(400), and 201 or 302 also give UnexpectedCode because only 200
                // counts as success.
                default:
                    boolean serverError = false;
                    if (500 <= statusCode && statusCode < 600) {
                        serverError = true;
                    }
                    if (!serverError) {
                        addressLookupState = new AddressLookupState.Failure.UnexpectedCode(execute.code());
                        break;
                    } else {
                        addressLookupState = AddressLookupState.Failure.Unknown.INSTANCE;
                        break;
                    }
            }
            return addressLookupState;
        } catch (IOException e) {
            return AddressLookupState.Failure.NotFound.INSTANCE;
        } catch (NullAuthTokenException e) {
            return AddressLookupState.Failure.NoConnection.INSTANCE;
        }
    }

    public static final class ReverseGeocodingResponse {
        @SerializedName("address")
        private String address;
        @SerializedName("city")
        private String city;
        @SerializedName("region")
        private String region;
        @SerializedName("zip")
        private String zip;
        @SerializedName("country")
        private String country;
        @SerializedName("formatted_address")
        private String formattedAddress;
        @SerializedName("short_address")
        private String shortAddress;

        public final String getAddress() {
            return this.address;
        }

        public final String getCity() {
            return this.city;
        }

        public final String getCountry() {
            return this.country;
        }

        public final String getFormattedAddress() {
            return this.formattedAddress;
        }

        public final String getRegion() {
            return this.region;
        }

        public final String getShortAddress() {
            return this.shortAddress;
        }

        public final String getZip() {
            return this.zip;
        }


        /**
         * Compares all seven fields null-safely in declaration order; two nulls in the same field
         * count as equal.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ReverseGeocodingResponse)) {
                return false;
            }
            ReverseGeocodingResponse reverseGeocodingResponse = (ReverseGeocodingResponse) obj;
            if (!Intrinsics.areEqual(this.address, reverseGeocodingResponse.address)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.city, reverseGeocodingResponse.city)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.region, reverseGeocodingResponse.region)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.zip, reverseGeocodingResponse.zip)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.country, reverseGeocodingResponse.country)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.formattedAddress, reverseGeocodingResponse.formattedAddress)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.shortAddress, reverseGeocodingResponse.shortAddress)) {
                return false;
            }
            return true;
        }

        /**
         * Combines the seven field hashes in declaration order with multiplier 31, null counting
         * as 0, so equal responses hash equally. E.g. with only shortAddress "a" (hash 97) set the
         * result is 97, and with only formattedAddress "a" it is 97 × 31 = 3007; sums wrap on int
         * overflow.
         */
        @Override
        public final int hashCode() {
            int addressHash;
            CharSequence addressValue = this.address;
            int shortAddressHash = 0;
            int partHash = 0;
            if (addressValue != null) {
                addressHash = addressValue.hashCode();
            } else {
                addressHash = 0;
            }
            int afterAddress = addressHash * 31;
            CharSequence cityValue = this.city;
            // partHash is still 0 here for a null city and only later takes the region's hash, so
            // it must not be set before this line.
            int withCity = afterAddress + (cityValue != null ? cityValue.hashCode() : partHash);
            int afterCity = withCity * 31;
            CharSequence regionValue = this.region;
            if (regionValue != null) {
                partHash = regionValue.hashCode();
            }
            int afterRegion = (afterCity + partHash) * 31;
            CharSequence zipValue = this.zip;
            int withZip = afterRegion;
            if (zipValue != null) {
                withZip = afterRegion + zipValue.hashCode();
            }
            int afterZip = withZip * 31;
            CharSequence countryValue = this.country;
            int withCountry = afterZip;
            if (countryValue != null) {
                withCountry = afterZip + countryValue.hashCode();
            }
            int afterCountry = withCountry * 31;
            CharSequence formattedAddressValue = this.formattedAddress;
            int withFormattedAddress = afterCountry;
            if (formattedAddressValue != null) {
                withFormattedAddress = afterCountry + formattedAddressValue.hashCode();
            }
            int afterFormattedAddress = withFormattedAddress * 31;
            CharSequence shortAddressValue = this.shortAddress;
            if (shortAddressValue != null) {
                shortAddressHash = shortAddressValue.hashCode();
            }
            return afterFormattedAddress + shortAddressHash;
        }

        /**
         * Prints every field by name in declaration order, with null fields written as the text
         * null.
         */
        @Override
        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder("ReverseGeocodingResponse(address=");
            stringBuilder.append(this.address);
            stringBuilder.append(", city=");
            stringBuilder.append(this.city);
            stringBuilder.append(", region=");
            stringBuilder.append(this.region);
            stringBuilder.append(", zip=");
            stringBuilder.append(this.zip);
            stringBuilder.append(", country=");
            stringBuilder.append(this.country);
            stringBuilder.append(", formattedAddress=");
            stringBuilder.append(this.formattedAddress);
            stringBuilder.append(", shortAddress=");
            stringBuilder.append(this.shortAddress);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }
}
