/*
 * A value holder for a geocoded address, an optional error and a short address string. Equality,
 * hashing and the text form each cover all three fields.
 */
package maps.address;

import com.selratia.base.maps.utils.GeocodedAddress;

import kotlin.jvm.internal.Intrinsics;

import app.agenda.Builders;

public final class LocationData {
    public final LocationError error;
    public final GeocodedAddress geocodedAddress;
    public final String shortAddress;

    public LocationData(GeocodedAddress geocodedAddress, LocationError error, String shortAddress) {
        this.geocodedAddress = geocodedAddress;
        this.error = error;
        this.shortAddress = shortAddress;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationData)) {
            return false;
        }
        LocationData locationData = (LocationData) obj;
        // The error is compared by reference, and the other two fields by equals with null allowed
        // on either side.
        return Intrinsics.areEqual(this.geocodedAddress, locationData.geocodedAddress) && this.error == locationData.error && Intrinsics.areEqual(this.shortAddress, locationData.shortAddress);
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the usual 31 multiplier. A null error or shortAddress
        // contributes 0, while geocodedAddress is hashed directly and so must be non-null here.
        int hashCode = this.geocodedAddress.hashCode() * 31;
        LocationError error = this.error;
        int hashCode2 = (hashCode + (error == null ? 0 : error.hashCode())) * 31;
        String str = this.shortAddress;
        return hashCode2 + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LocationData(geocodedAddress=");
        sb.append(this.geocodedAddress);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(", shortAddress=");
        // Hands shortAddress and the closing ')' to Builders.appendClosing to finish the text.
        return Builders.appendClosing(sb, this.shortAddress, ')');
    }
}
