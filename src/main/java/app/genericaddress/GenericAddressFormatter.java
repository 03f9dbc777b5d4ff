package app.genericaddress;

import com.google.common.base.Joiner;
import com.google.common.base.Strings;

import com.selratia.base.maps.PostalAddress;

import app.address.AddressFormatter;

/**
 * Order used outside the US: street, then "postcode city", then region, then country; empty parts
 * are left out.
 */
public final class GenericAddressFormatter implements AddressFormatter {
    @Override
    public String format(PostalAddress query) {
        String cityLine = Strings.emptyToNull(Joiner.on(" ").skipNulls().join(
                Strings.emptyToNull(query.getPostcode()), Strings.emptyToNull(query.getCity())));
        return Joiner.on("\n").skipNulls().join(Strings.emptyToNull(query.getStreet()), cityLine,
                Strings.emptyToNull(query.getRegion()), Strings.emptyToNull(query.getCountry()));
    }
}
