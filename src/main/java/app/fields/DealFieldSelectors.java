/*
 * Turns deal field keys into company field selectors, and JSON key and value pairs into
 * FieldsCriteria. A fixed map ties six string keys to the CompanyFieldSelector singletons. fromKey
 * looks a key up in that map, or builds a custom selector for keys that begin with
 * "custom_fields". fromJson accepts only the stage key and throws for every other selector it
 * finds in the map.
 */
package app.fields;

import app.fields.FieldSelector.CompanyFieldSelector;
import app.fields.FieldSelector.CompanyFieldSelector.CompanyCustomFieldSelector;
import app.fields.FieldSelector.CompanyFieldSelector.EstimatedCloseDate;
import app.fields.FieldSelector.CompanyFieldSelector.LossReason;
import app.fields.FieldSelector.CompanyFieldSelector.Source;
import app.fields.FieldSelector.CompanyFieldSelector.Stage;
import app.fields.FieldSelector.CompanyFieldSelector.UnqualifiedReason;
import app.fields.FieldSelector.CompanyFieldSelector.Value;

import com.google.gson.JsonElement;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class DealFieldSelectors {
    /**
     * Built once when the class loads; it is typed as Object, so each lookup casts it back to Map.
     */
    public static final Object selectors = MapsKt.mapOf(new Pair("stage.id", Stage.INSTANCE), new Pair("value", Value.INSTANCE), new Pair("estimated_close_date", EstimatedCloseDate.INSTANCE), new Pair("unqualified_reason", UnqualifiedReason.INSTANCE), new Pair("loss_reason", LossReason.INSTANCE), new Pair("source", Source.INSTANCE));

    /**
     * A null key gives null, a custom-field key gives a new selector, a mapped key gives its
     * singleton and any other key throws IllegalStateException.
     */
    public static FieldSelector fromKey(String key) {
        FieldSelector companyFieldSelector2;
        if (key == null) {
            companyFieldSelector2 = null;
        } else {
            // The false argument makes the prefix test case-sensitive, so "Custom_fields.5" falls
            // through to the map lookup and throws.
            if (StringsKt.startsWith(key, "custom_fields", false)) {
                // The id is the text after the first dot, so "custom_fields.42" gives id 42. With
                // no dot, substringAfter returns the whole key, and Long.parseLong throws
                // NumberFormatException; a non-numeric suffix throws the same way.
                companyFieldSelector2 = new CompanyCustomFieldSelector(Long.parseLong(StringsKt.substringAfter(key, ".", key)));
            } else {
                // Checking for null first gives a clear message naming the key, rather than the
                // NoSuchElementException that getValue throws for a missing key.
                if (((Map) selectors).get(key) == null) {
                    throw new IllegalStateException("Unsupported field selector key: ".concat(key));
                }
                companyFieldSelector2 = (FieldSelector) MapsKt.getValue((Map) selectors, key);
            }
        }
        return companyFieldSelector2;
    }

    /**
     * Returns null when the key is null, the key is not in the map or the value is null, and
     * builds criteria only for Stage.
     */
    public static FieldsCriteria fromJson(JsonElement key, JsonElement value) {
        if (key == null) {
            return null;
        }
        // getAsString fails for elements that don't hold a single primitive, so a malformed key
        // throws here instead of returning null.
        String selectorKey = key.getAsString();
        if (selectorKey == null) {
            return null;
        }
        // Custom-field keys are not in the map, so they come back null here and fromJson returns
        // null for them.
        CompanyFieldSelector companyFieldSelector = (CompanyFieldSelector) ((Map) selectors).get(selectorKey);
        if (companyFieldSelector == null || value == null) {
            return null;
        }
        if (companyFieldSelector.equals(Stage.INSTANCE)) {
            // The JSON value is read with getAsLong, so 3 gives an IdSelector of 3 and a
            // non-numeric value throws.
            return new FieldsCriteria(companyFieldSelector, new CriteriaValue.IdSelector(value.getAsLong()));
        }
        if (companyFieldSelector.equals(Value.INSTANCE) || companyFieldSelector.equals(EstimatedCloseDate.INSTANCE) || companyFieldSelector.equals(UnqualifiedReason.INSTANCE) || companyFieldSelector.equals(LossReason.INSTANCE) || companyFieldSelector.equals(Source.INSTANCE) || companyFieldSelector instanceof CompanyCustomFieldSelector) {
            throw new IllegalStateException("Not supported field selector: " + companyFieldSelector);
        }
        // Reached only by a CompanyFieldSelector subclass that none of the checks above names.
        throw new NoWhenBranchMatchedException();
    }
}
