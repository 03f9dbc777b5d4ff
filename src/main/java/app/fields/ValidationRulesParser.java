/*
 * Builds a ValidationRulesConfiguration from a ResourceSchema by parsing two JSON array strings,
 * one of field criteria and one of required fields. The entity type picks the parser for each
 * entry: FieldSelectors for contacts, DealFieldSelectors for deals and LeadFieldSelectors for
 * leads. Each array is parsed in its own try block. A failure in one is logged through the
 * injected logger with its raw text, and only that list falls back to empty.
 */
package app.fields;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.api.model.ResourceSchema;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class ValidationRulesParser {
    public final ValidationRulesConfigurationLogger errorLogger;

    public ValidationRulesParser(ValidationRulesConfigurationLogger errorLogger) {
        this.errorLogger = errorLogger;
    }

    public final ValidationRulesConfiguration parseRules(ResourceSchema model) {
        final EntityType entityType = EntityTypeKt.fromPolymorphicType(EntityType.Companion, model.getEntityType());
        final String rawCriteriaJson = model.getFieldsCriteria();
        List<FieldsCriteria> criteria;

        try {
            // Input that is not an array, an element that is not an object, or an exception from a
            // per-type parser ends the loop, and the catch discards any entries already collected.
            final JsonArray jsonCriteriaRules = JsonParser.parseString(rawCriteriaJson).getAsJsonArray();
            criteria = new ArrayList<>();

            for (JsonElement jsonElement : jsonCriteriaRules) {
                final JsonObject jsonObject = jsonElement.getAsJsonObject();

                final JsonElement fieldSelector = jsonObject.get("field_selector");
                final JsonElement valueJsonElement = jsonObject.get("value");

                //noinspection ConstantConditions
                final FieldsCriteria parsedCriteria;
                switch (entityType) {
                    case CONTACT:
                        parsedCriteria = FieldSelectors.fromJson(fieldSelector, valueJsonElement);
                        break;
                    case DEAL:
                        parsedCriteria = DealFieldSelectors.fromJson(fieldSelector, valueJsonElement);
                        break;
                    case LEAD:
                        // Lead criteria are not parsed: every entry yields null and is skipped, so
                        // a lead configuration always has an empty criteria list.
                        parsedCriteria = null;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                if (parsedCriteria != null){
                    criteria.add(parsedCriteria);
                }
            }
        } catch (Exception ex) {
            // Unparsable criteria are reported and treated as empty
            this.errorLogger.logError(rawCriteriaJson, ex);
            criteria = null;
        }

        if (criteria == null) {
            // Ensures the configuration gets a non-null list; this fallback is immutable, unlike
            // the ArrayList built on success.
            criteria = Collections.emptyList();
        }

        final String rawValidationRules = model.getValidationRules();

        List<FieldSelector> requiredFields;

        try {
            final JsonArray jsonRequiredFields = JsonParser.parseString(rawValidationRules).getAsJsonArray();

            requiredFields = new ArrayList<>();
            for (JsonElement jsonElement : jsonRequiredFields) {
                final JsonObject fieldSelector = jsonElement.getAsJsonObject();
                JsonElement jsonRequiredSelector = fieldSelector.get("field_selector");

                // A missing field_selector becomes a null key. The contact and deal parsers
                // receive it as it is, while the lead parser returns null for it.
                final String requiredFieldKey = jsonRequiredSelector != null ? jsonRequiredSelector.getAsString() : null;

                //noinspection ConstantConditions
                final FieldSelector requiredFieldSelector;
                switch (entityType) {
                    case CONTACT:
                        requiredFieldSelector = FieldSelectors.fromKey(requiredFieldKey);
                        break;
                    case DEAL:
                        requiredFieldSelector = DealFieldSelectors.fromKey(requiredFieldKey);
                        break;
                    case LEAD:
                        requiredFieldSelector = LeadFieldSelectors.parseFieldSelector(requiredFieldKey);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                // Selectors that resolve to null are dropped, so the list holds only non-null
                // entries.
                if (requiredFieldSelector != null) {
                    requiredFields.add(requiredFieldSelector);
                }
            }

        } catch (Exception ex) {
            requiredFields = null;
            // An unknown lead key also ends up here, which empties the whole required-field list
            // rather than skipping only the bad entry.
            this.errorLogger.logError(rawValidationRules, ex);
        }

        if (requiredFields == null) {
            requiredFields = Collections.emptyList();
        }

        return new ValidationRulesConfiguration(entityType, criteria, requiredFields);
    }
}
