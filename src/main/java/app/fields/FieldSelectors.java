/*
 * Turns contact field keys into contact field selectors, and JSON key and value pairs into
 * FieldsCriteria. A fixed map ties 23 string keys to ContactFieldSelector singletons. fromKey
 * looks a key up in that map, or builds a CustomFieldSelector for keys that begin with
 * "custom_fields". fromJson builds criteria only for the "is_organisation" key and throws for
 * every other key it finds in the map.
 */
package app.fields;

import app.fields.FieldSelector.ContactFieldSelector;
import app.fields.FieldSelector.ContactFieldSelector.City;
import app.fields.FieldSelector.ContactFieldSelector.Company;
import app.fields.FieldSelector.ContactFieldSelector.Country;
import app.fields.FieldSelector.ContactFieldSelector.CustomFieldSelector;
import app.fields.FieldSelector.ContactFieldSelector.Description;
import app.fields.FieldSelector.ContactFieldSelector.Email;
import app.fields.FieldSelector.ContactFieldSelector.Facebook;
import app.fields.FieldSelector.ContactFieldSelector.Fax;
import app.fields.FieldSelector.ContactFieldSelector.FirstName;
import app.fields.FieldSelector.ContactFieldSelector.Industry;
import app.fields.FieldSelector.ContactFieldSelector.IsOrganisation;
import app.fields.FieldSelector.ContactFieldSelector.Linkedin;
import app.fields.FieldSelector.ContactFieldSelector.Mobile;
import app.fields.FieldSelector.ContactFieldSelector.ParentCompany;
import app.fields.FieldSelector.ContactFieldSelector.Phone;
import app.fields.FieldSelector.ContactFieldSelector.Region;
import app.fields.FieldSelector.ContactFieldSelector.Skype;
import app.fields.FieldSelector.ContactFieldSelector.Street;
import app.fields.FieldSelector.ContactFieldSelector.Title;
import app.fields.FieldSelector.ContactFieldSelector.Twitter;
import app.fields.FieldSelector.ContactFieldSelector.Website;
import app.fields.FieldSelector.ContactFieldSelector.ZipCode;

import com.google.gson.JsonElement;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class FieldSelectors {
    /**
     * Built once when the class loads. The dotted keys such as "address.city" are plain strings,
     * and the map is typed as Object, so each lookup casts it back to Map.
     */
    public static final Object selectors = MapsKt.mapOf(new Pair("is_organisation", IsOrganisation.INSTANCE), new Pair("name", FieldSelector.ContactFieldSelector.Name.INSTANCE), new Pair("first_name", FirstName.INSTANCE), new Pair("last_name", FieldSelector.ContactFieldSelector.LastName.INSTANCE), new Pair("company", Company.INSTANCE), new Pair("parent_company", ParentCompany.INSTANCE), new Pair("title", Title.INSTANCE), new Pair("email", Email.INSTANCE), new Pair("phone_numbers.phone", Phone.INSTANCE), new Pair("phone_numbers.mobile", Mobile.INSTANCE), new Pair("website", Website.INSTANCE), new Pair("skype", Skype.INSTANCE), new Pair("fax", Fax.INSTANCE), new Pair("address.city", City.INSTANCE), new Pair("address.zip_code", ZipCode.INSTANCE), new Pair("address.street", Street.INSTANCE), new Pair("address.country", Country.INSTANCE), new Pair("address.region", Region.INSTANCE), new Pair("industry", Industry.INSTANCE), new Pair("description", Description.INSTANCE), new Pair("linkedin", Linkedin.INSTANCE), new Pair("twitter", Twitter.INSTANCE), new Pair("facebook", Facebook.INSTANCE));

    /**
     * A null key gives null, a custom-field key gives a new selector, a mapped key gives its
     * singleton and any other key throws IllegalStateException.
     */
    public static FieldSelector fromKey(String key) {
        FieldSelector contactFieldSelector2;
        if (key == null) {
            contactFieldSelector2 = null;
        } else {
            // The prefix test is case-sensitive, so only the exact lowercase prefix reaches the
            // custom branch.
            if (StringsKt.startsWith(key, "custom_fields", false)) {
                // The id is the text after the first dot, so "custom_fields.9" gives 9. With no
                // dot the whole key is parsed, and Long.parseLong throws NumberFormatException; a
                // non-numeric suffix throws the same way.
                contactFieldSelector2 = new CustomFieldSelector(Long.parseLong(StringsKt.substringAfter(key, ".", key)));
            } else {
                // Checking for null first gives an error message that names the key, rather than
                // the exception that getValue throws for a missing key.
                if (((Map) selectors).get(key) == null) {
                    throw new IllegalStateException("Unsupported field selector key: ".concat(key));
                }
                contactFieldSelector2 = (FieldSelector) MapsKt.getValue((Map) selectors, key);
            }
        }
        return contactFieldSelector2;
    }

    /**
     * Returns null when the key is null, the key is not in the map or the value is null. It builds
     * criteria only for IsOrganisation.
     */
    public static FieldsCriteria fromJson(JsonElement key, JsonElement value) {
        if (key == null) {
            return null;
        }
        // getAsString throws for elements that don't hold a single primitive, so a malformed key
        // fails here instead of returning null.
        String selectorKey = key.getAsString();
        if (selectorKey == null) {
            return null;
        }
        // Custom-field keys are absent from the map, so they give null here and end in a null
        // return.
        ContactFieldSelector fieldSelector = (ContactFieldSelector) ((Map) selectors).get(selectorKey);
        if (fieldSelector == null || value == null) {
            return null;
        }
        if (fieldSelector.equals(IsOrganisation.INSTANCE)) {
            // The value is read with getAsBoolean, so JSON true gives a FlagSelector of true.
            return new FieldsCriteria(fieldSelector, new CriteriaValue.FlagSelector(value.getAsBoolean()));
        }
        // Every other mapped selector, Name and Email among them, ends here with an exception.
        throw new IllegalStateException("Not supported field selector: " + fieldSelector);
    }
}
