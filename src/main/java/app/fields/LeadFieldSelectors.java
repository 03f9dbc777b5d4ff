package app.fields;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

/**
 * Maps lead field keys from the configuration JSON to lead selectors.
 */
public final class LeadFieldSelectors {

    /**
     * Keys are exact and case-sensitive; nested fields use dotted paths, such as "address.city".
     */
    public static final Map<String, FieldSelector2> fieldSelectorsByKey = MapsKt.mapOf(
            new Pair<String, FieldSelector2>("first_name", FieldSelector2.LeadFieldSelector.FirstNameSelector.INSTANCE),
            new Pair<String, FieldSelector2>("last_name", FieldSelector2.LeadFieldSelector.LastNameSelector.INSTANCE),
            new Pair<String, FieldSelector2>("company_name", FieldSelector2.LeadFieldSelector.CompanyNameSelector.INSTANCE),
            new Pair<String, FieldSelector2>("title", FieldSelector2.LeadFieldSelector.TitleSelector.INSTANCE),
            new Pair<String, FieldSelector2>("email", FieldSelector2.LeadFieldSelector.EmailSelector.INSTANCE),
            new Pair<String, FieldSelector2>("description", FieldSelector2.LeadFieldSelector.DescriptionSelector.INSTANCE),
            new Pair<String, FieldSelector2>("industry", FieldSelector2.LeadFieldSelector.IndustrySelector.INSTANCE),
            new Pair<String, FieldSelector2>("website", FieldSelector2.LeadFieldSelector.WebsiteSelector.INSTANCE),
            new Pair<String, FieldSelector2>("facebook", FieldSelector2.LeadFieldSelector.FacebookSelector.INSTANCE),
            new Pair<String, FieldSelector2>("linkedin", FieldSelector2.LeadFieldSelector.LinkedinSelector.INSTANCE),
            new Pair<String, FieldSelector2>("twitter", FieldSelector2.LeadFieldSelector.TwitterSelector.INSTANCE),
            new Pair<String, FieldSelector2>("skype", FieldSelector2.LeadFieldSelector.SkypeSelector.INSTANCE),
            new Pair<String, FieldSelector2>("fax", FieldSelector2.LeadFieldSelector.FaxSelector.INSTANCE),
            new Pair<String, FieldSelector2>("source", FieldSelector2.LeadFieldSelector.SourceSelector.INSTANCE),
            new Pair<String, FieldSelector2>("address.city", FieldSelector2.LeadFieldSelector.LeadAddressCitySelector.INSTANCE),
            new Pair<String, FieldSelector2>("address.zip_code", FieldSelector2.LeadFieldSelector.AddressZipCodeSelector.INSTANCE),
            new Pair<String, FieldSelector2>("address.street", FieldSelector2.LeadFieldSelector.AddressStreetSelector.INSTANCE),
            new Pair<String, FieldSelector2>("address.country", FieldSelector2.LeadFieldSelector.AddressCountrySelector.INSTANCE),
            new Pair<String, FieldSelector2>("address.region", FieldSelector2.LeadFieldSelector.AddressRegionSelector.INSTANCE),
            new Pair<String, FieldSelector2>("phone_numbers.phone", FieldSelector2.LeadFieldSelector.PhonePhoneSelector.INSTANCE),
            new Pair<String, FieldSelector2>("phone_numbers.mobile", FieldSelector2.LeadFieldSelector.PhoneMobileSelector.INSTANCE)
    );

    /**
     * Returns null for a null key, a lead custom selector for keys starting with "custom_fields",
     * otherwise the mapped singleton; throws for any other key.
     */
    public static FieldSelector2 parseFieldSelector(String key) {
        if (key == null) {
            return null;
        } else if (StringsKt.startsWith(key, "custom_fields", false)) {
            // Custom field keys carry the numeric id after the dot
            String result = StringsKt.substringAfter(key, ".", key);
            // A non-numeric or out-of-range id throws NumberFormatException, which the parser
            // catches as a failed configuration.
            long id = Long.parseLong(result);
            return new FieldSelector2.LeadFieldSelector.CustomFieldSelector(id);
        } else {
            if (fieldSelectorsByKey.get(key) != null) {
                return MapsKt.getValue(fieldSelectorsByKey, key);
            } else {
                throw new IllegalStateException("Unsupported field selector key: " + key);
            }
        }
    }
}
