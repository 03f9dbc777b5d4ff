/*
 * Addresses are stored as a JSON array of five strings and shown by joining their non-null parts
 * with a separator. parse and serialize delegate to the static helpers, which AddressValue also
 * calls directly through formatAddress.
 */
package app.customfields;

import android.content.Context;
import android.text.TextUtils;

import com.google.common.base.Strings;

import com.selratia.base.maps.PostalAddress;
import com.selratia.base.util.Country;
import com.selratia.base.util.gson.ApiGsonProvider;

import com.google.common.base.Joiner;

/**
 * Formats, serializes and parses postal addresses stored in custom field values; as the address
 * field's value converter it does the same for one value.
 */
public final class AddressFormatter implements ValueConverter<PostalAddress> {
    @Override
    public PostalAddress parse(String value) {
        return parseAddress(value);
    }

    @Override
    public String serialize(PostalAddress value) {
        return serializeAddress(value);
    }

    /**
     * The parts on one line, separated by commas.
     */
    @Override
    public String display(Object value, Context context) {
        return formatAddress((PostalAddress) value, ", ");
    }

    /**
     * Returns null for a null or empty address, and a country stored by a name that Country knows
     * is shown by its display name. Because every part passes through nullToEmpty, skipNulls drops
     * nothing and a missing part still gets its separators. For example, street "1 Main St" and
     * city "Springfield" with the other parts null, joined with ", ", give "1 Main St, ,
     * Springfield, , ".
     */
    public static String formatAddress(PostalAddress address, String joinWith) {
        if (address == null || address.isEmpty()) {
            return null;
        }
        String country = address.getCountry();
        if (Country.countriesByName.containsKey(country)) {
            country = Country.ofName(country).displayName;
        }
        Joiner joiner = Joiner.on(joinWith);
        return joiner.skipNulls().join(Strings.nullToEmpty(address.getStreet()), Strings.nullToEmpty(address.getRegion()), Strings.nullToEmpty(address.getCity()), Strings.nullToEmpty(address.getPostcode()), Strings.nullToEmpty(country));
    }

    // Serialized order: street, region, city, postcode, country.
    public static String serializeAddress(PostalAddress address) {
        if (address == null || address.isEmpty()) {
            return null;
        }
        String street = address.getStreet();
        String region = address.getRegion();
        String city = address.getCity();
        // Null parts stay in the array so that each part keeps the fixed index parseAddress reads
        // it from.
        return ApiGsonProvider.gson.toJson(new String[]{street, region, city, address.getPostcode(), address.getCountry()});
    }

    /**
     * Empty or null text gives PostalAddress.EMPTY rather than null. Otherwise the JSON array must
     * have at least five entries, read by index in the serialized order, so ["1 Main
     * St",null,"Springfield","12345","US"] sets street, city, postcode and country and leaves
     * region null.
     */
    public static PostalAddress parseAddress(String value) {
        if (TextUtils.isEmpty(value)) {
            return PostalAddress.EMPTY;
        }
        String[] addressComponents = ApiGsonProvider.gson.fromJson(value, String[].class);
        PostalAddress.Builder fromRawValue = PostalAddress.builder();
        fromRawValue.street = addressComponents[0];
        fromRawValue.country = addressComponents[4];
        fromRawValue.region = addressComponents[1];
        fromRawValue.city = addressComponents[2];
        fromRawValue.postcode = addressComponents[3];
        return fromRawValue.build();
    }
}
