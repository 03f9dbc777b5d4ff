/*
 * Produces two string forms of a PostalAddress. encodeAddress joins its parts with spaces, swaps a
 * known country name for its code, and URL-encodes the result. formatAddress picks a US or generic
 * AddressFormatter from the address's country or, when it has none, from the JVM default locale.
 */
package app.address;

import com.selratia.base.maps.PostalAddress;
import com.selratia.base.util.Country;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import com.google.common.base.Joiner;
import app.genericaddress.GenericAddressFormatter;
import app.usaddress.UsAddressFormatter;

public final class PostalAddressEncoder {
    public static final Joiner formatter;

    static {
        final Joiner joinerHelper = Joiner.on(" ");
        // skipNulls drops null parts, so a missing region adds no "null" text. Empty strings are
        // still joined and leave doubled spaces.
        formatter = joinerHelper.skipNulls();
    }

    public static String encodeAddress(PostalAddress postalAddress) throws UnsupportedEncodingException {
        String countryCode;
        // A name found in Country.countriesByName becomes its code; any other value passes through
        // unchanged.
        if (Country.countriesByName.containsKey(postalAddress.getCountry())) {
            countryCode = Country.ofName(postalAddress.getCountry()).code;
        } else {
            countryCode = postalAddress.getCountry();
        }

        // With UTF-8, URLEncoder turns spaces into '+', so "1 Main St" becomes "1+Main+St".
        return URLEncoder.encode(formatter.join(postalAddress.getStreet(), postalAddress.getCity(),
                postalAddress.getRegion(), postalAddress.getPostcode(), countryCode), "UTF-8");
    }

    public static String formatAddress(PostalAddress query) {
        final AddressFormatter formatter;
        if (query.hasCountry()) {
            // Only the exact string "United States" selects the US formatter; a value such as "US"
            // gets the generic one.
            formatter = "United States".equals(query.getCountry()) ? new UsAddressFormatter() : new GenericAddressFormatter();
        } else {
            // With no country, the locale decides, so the same address may format differently on
            // different devices.
            formatter =
                    Locale.getDefault().equals(Locale.US) ? new UsAddressFormatter() : new GenericAddressFormatter();
        }
        return formatter.format(query);
    }
}
