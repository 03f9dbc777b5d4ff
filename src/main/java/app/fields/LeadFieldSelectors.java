/*
 * Turns the string keys of lead required-field rules into FieldSelector objects, and
 * ValidationRulesParser calls parseFieldSelector for each field_selector when the entity type is
 * LEAD. Fixed keys are looked up in a static table. Custom fields are recognised by their prefix
 * and get a new selector holding their numeric id. Unknown keys throw, so the caller's catch drops
 * the whole required-field list.
 */
package app.fields;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class LeadFieldSelectors {

    /**
     * Fixed lead keys, with nested fields written as dotted paths such as address.city or
     * phone_numbers.mobile. The map is built once, when the class loads.
     */
    public static final Map<String, FieldSelector> fieldSelectorsByKey = MapsKt.mapOf(
            new Pair<String, FieldSelector>("first_name", FieldSelector.LeadFieldSelector.FirstNameSelector.INSTANCE),
            new Pair<String, FieldSelector>("last_name", FieldSelector.LeadFieldSelector.LastNameSelector.INSTANCE),
            new Pair<String, FieldSelector>("company_name", FieldSelector.LeadFieldSelector.CompanyNameSelector.INSTANCE),
            new Pair<String, FieldSelector>("title", FieldSelector.LeadFieldSelector.TitleSelector.INSTANCE),
            new Pair<String, FieldSelector>("email", FieldSelector.LeadFieldSelector.EmailSelector.INSTANCE),
            new Pair<String, FieldSelector>("description", FieldSelector.LeadFieldSelector.DescriptionSelector.INSTANCE),
            new Pair<String, FieldSelector>("industry", FieldSelector.LeadFieldSelector.IndustrySelector.INSTANCE),
            new Pair<String, FieldSelector>("website", FieldSelector.LeadFieldSelector.WebsiteSelector.INSTANCE),
            new Pair<String, FieldSelector>("facebook", FieldSelector.LeadFieldSelector.FacebookSelector.INSTANCE),
            new Pair<String, FieldSelector>("linkedin", FieldSelector.LeadFieldSelector.LinkedinSelector.INSTANCE),
            new Pair<String, FieldSelector>("twitter", FieldSelector.LeadFieldSelector.TwitterSelector.INSTANCE),
            new Pair<String, FieldSelector>("skype", FieldSelector.LeadFieldSelector.SkypeSelector.INSTANCE),
            new Pair<String, FieldSelector>("fax", FieldSelector.LeadFieldSelector.FaxSelector.INSTANCE),
            new Pair<String, FieldSelector>("source", FieldSelector.LeadFieldSelector.SourceSelector.INSTANCE),
            new Pair<String, FieldSelector>("address.city", FieldSelector.LeadFieldSelector.LeadAddressCitySelector.INSTANCE),
            new Pair<String, FieldSelector>("address.zip_code", FieldSelector.LeadFieldSelector.AddressZipCodeSelector.INSTANCE),
            new Pair<String, FieldSelector>("address.street", FieldSelector.LeadFieldSelector.AddressStreetSelector.INSTANCE),
            new Pair<String, FieldSelector>("address.country", FieldSelector.LeadFieldSelector.AddressCountrySelector.INSTANCE),
            new Pair<String, FieldSelector>("address.region", FieldSelector.LeadFieldSelector.AddressRegionSelector.INSTANCE),
            new Pair<String, FieldSelector>("phone_numbers.phone", FieldSelector.LeadFieldSelector.PhonePhoneSelector.INSTANCE),
            new Pair<String, FieldSelector>("phone_numbers.mobile", FieldSelector.LeadFieldSelector.PhoneMobileSelector.INSTANCE)
    );

    public static FieldSelector parseFieldSelector(String key) {
        // A null key comes from an entry with no field_selector, and it yields null, which the
        // parser skips instead of adding.
        if (key == null) {
            return null;
        } else if (StringsKt.startsWith(key, "custom_fields", false)) {
            // Custom field keys carry the numeric id after the dot
            String result = StringsKt.substringAfter(key, ".", key);
            // The prefix test is case-sensitive, and the text after the first dot is parsed, so
            // custom_fields.42 gives id 42. custom_fields.4.2 leaves 4.2, and a key with no dot
            // leaves custom_fields itself; both throw NumberFormatException.
            long id = Long.parseLong(result);
            return new FieldSelector.LeadFieldSelector.CustomFieldSelector(id);
        } else {
            // getValue would throw on a missing key, so this get check first sends unknown keys,
            // such as nickname, to the IllegalStateException below.
            if (fieldSelectorsByKey.get(key) != null) {
                return MapsKt.getValue(fieldSelectorsByKey, key);
            } else {
                throw new IllegalStateException("Unsupported field selector key: " + key);
            }
        }
    }
}
