/*
 * Contract for resolving a coordinate, optionally paired with a known address, into an
 * AddressLookupState, plus the immutable request value passed through the presenter's lookup
 * pipeline.
 */
package app.locationpicker2;

import app.locationpicker.AddressLookupState;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

public interface ReverseGeocoderContract {

    AddressLookupState reverseGeocode(ReversedGeocodingRequest reversedGeocodingRequest);

    /**
     * Created by the mapper for each idle camera event and consumed by the geocoder.
     */
    public static final class ReversedGeocodingRequest {
        public final LatLng coordinates;
        public final CharSequence address;

        /**
         * Coordinates must be non-null and throw otherwise; a null address means a
         * coordinates-only lookup.
         */
        public ReversedGeocodingRequest(LatLng coordinates, CharSequence address) {
            Intrinsics.checkNotNullParameter(coordinates, "coordinates");
            this.coordinates = coordinates;
            this.address = address;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ReversedGeocodingRequest)) {
                return false;
            }
            ReversedGeocodingRequest other = (ReversedGeocodingRequest) obj;
            LatLng latLng = other.coordinates;
            if (!Intrinsics.areEqual(this.coordinates, latLng)) {
                return false;
            }
            // Address equality uses the held CharSequence's equals, so a String and a
            // StringBuilder with the same text are not equal.
            if (!Intrinsics.areEqual(this.address, other.address)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int addressHash;
            // E.g. with a null address the hash is just the coordinates' hash times 31.
            int hashCode = this.coordinates.hashCode() * 31;
            CharSequence charSequence = this.address;
            if (charSequence != null) {
                addressHash = charSequence.hashCode();
            } else {
                addressHash = 0;
            }
            return hashCode + addressHash;
        }

        @Override
        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder("ReversedGeocodingRequest(coordinates=");
            stringBuilder.append(this.coordinates);
            stringBuilder.append(", address=");
            // A null address prints as the text null.
            stringBuilder.append(this.address);
            stringBuilder.append(")");
            return stringBuilder.toString();
        }
    }
}
