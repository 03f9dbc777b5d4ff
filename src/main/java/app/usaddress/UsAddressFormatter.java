/*
 * Builds a multi-line US postal address from its parts. Missing lines are skipped.
 */
package app.usaddress;

import com.google.common.base.Joiner;
import com.google.common.base.Strings;

import com.selratia.base.maps.PostalAddress;

import app.address.AddressFormatter;

/**
 * US order: street, then "city, region postcode", then country; empty parts are left out.
 */
public final class UsAddressFormatter implements AddressFormatter {
    @Override
    public String format(PostalAddress query) {
        // The result is turned back to null when empty, because skipNulls does not skip empty
        // strings. Without that, a city alone would come out as "Austin, ".
        String regionLine = Strings.emptyToNull(Joiner.on(" ").skipNulls().join(
                Strings.emptyToNull(query.getRegion()), Strings.emptyToNull(query.getPostcode())));
        String cityLine = Strings.emptyToNull(Joiner.on(", ").skipNulls().join(
                Strings.emptyToNull(query.getCity()), regionLine));
        // Example: street "1 Main St", city "Austin", region "TX", postcode "78701", country "US"
        // gives "1 Main St\nAustin, TX 78701\nUS". All parts empty give "".
        return Joiner.on("\n").skipNulls().join(
                Strings.emptyToNull(query.getStreet()), cityLine, Strings.emptyToNull(query.getCountry()));
    }
}
