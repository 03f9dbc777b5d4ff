/*
 * Prepares custom-field data for saving in two steps. pairDefinitionsWithValues keeps only the
 * values whose key matches a known definition's local id and re-keys them by that definition.
 * buildFieldUpdate then turns one definition and its value into an insert builder aimed at the Uri
 * the supplied factory gives for that field's local id. The Gson instance is used only to parse
 * the choices of LIST fields.
 */
package com.selratia.base.ui.things.edit.model;

import android.net.Uri;

import app.contactfields.DateFormats;
import app.customfields.AddressFormatter;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentValuesHelper;

import com.selratia.base.customfields.CommonCustomFieldChoice;
import com.selratia.base.customfields.CustomFieldChoicesKt;
import com.selratia.base.maps.PostalAddress;
import com.selratia.base.ui.things.contactedit.model.CustomFieldUriFactory;
import com.selratia.base.ui.things.utils.ValueExtensionsKt;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CustomFieldRequestFactory {

    public final Gson gson;

    public CustomFieldRequestFactory(Gson gson) {
        this.gson = gson;
    }

    // Maps each value whose key is a known definition's local id to that definition.
    public static LinkedHashMap pairDefinitionsWithValues(Iterable definitions, LinkedHashMap deviceValues) {
        // Sizes the lookup for the definition count, or 10 when the count is unknown, but never
        // below 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(definitions, 10));
        int initialCapacity = capacity < 16 ? 16 : capacity;
        LinkedHashMap definitionsById = new LinkedHashMap<>(initialCapacity);
        for (Object item : definitions) {
            // A later definition with the same local id replaces an earlier one.
            definitionsById.put(((CustomFieldDefinition) item).localId, item);
        }

        LinkedHashMap knownValues = new LinkedHashMap<>();
        // Keys must be Numbers; converting through longValue lets Integer and Long keys both
        // match. Example: ids 1 and 2 with values {2: a, 5: b, 1: c} keep {2: a, 1: c}, in that
        // order.
        for (Map.Entry entry : (Set<Map.Entry>) deviceValues.entrySet()) {
            long localId = ((Number) entry.getKey()).longValue();
            if (definitionsById.keySet().contains(localId)) {
                knownValues.put(entry.getKey(), entry.getValue());
            }
        }

        LinkedHashMap result = new LinkedHashMap<>(MapsKt.mapCapacity(knownValues.size()));
        for (Map.Entry entry : (Set<Map.Entry>) knownValues.entrySet()) {
            Object definition = definitionsById.get(((Number) entry.getKey()).longValue());
            // Cannot fail, since the previous loop kept only ids present in definitionsById.
            Intrinsics.checkNotNull(definition);
            result.put((CustomFieldDefinition) definition, entry.getValue());
        }
        return result;
    }

    public final ContentInsertBuilder buildFieldUpdate(CustomFieldDefinition customField, FieldValue fieldValue, CustomFieldUriFactory customFieldUriFactory) {
        Uri uri = (Uri) customFieldUriFactory.invoke(customField.localId);
        ContentInsertBuilder builder = ContentBuilderFactory.forUri(uri);
        Object value = null;

        // A null field value skips conversion, so null is passed as the value column.
        if (fieldValue != null) {
            switch (customField.type) {
                case LIST:
                    // The stored value is the id of a parsed choice equal to this id. If no choice
                    // matches, or parseChoices returns null, value stays null.
                    long choiceId = ValueExtensionsKt.asLong(fieldValue);
                    String str = customField.choices;
                    // LIST definitions must carry choices text; a null throws here.
                    Intrinsics.checkNotNull(str);
                    List<CommonCustomFieldChoice> choices = CustomFieldChoicesKt.parseChoices(gson, str);
                    if (choices != null) {
                        Iterator<CommonCustomFieldChoice> it = choices.iterator();
                        while (it.hasNext()) {
                            CommonCustomFieldChoice c = it.next();
                            if (c.getChoiceId() == choiceId) {
                                value = c.getChoiceId();
                                break;
                            }
                        }
                    }
                    break;

                case ADDRESS:
                    // ADDRESS values must be a ParcelableValue wrapping a PostalAddress, otherwise
                    // the cast throws.
                    value = AddressFormatter.serializeAddress((PostalAddress) ((FieldValue.ParcelableValue) fieldValue).value);
                    break;

                default:
                    if (fieldValue instanceof FieldValue.LongValue) {
                        value = ((FieldValue.LongValue) fieldValue).value;
                    } else if (fieldValue instanceof FieldValue.StringValue) {
                        value = ((FieldValue.StringValue) fieldValue).value;
                    } else if (fieldValue instanceof FieldValue.BooleanValue) {
                        // Booleans are stored as 1 or 0; for example, true becomes 1.
                        value = ((FieldValue.BooleanValue) fieldValue).value ? 1 : 0;
                    } else if (fieldValue instanceof FieldValue.DateValue) {
                        value = DateFormats.dateFormat.print(((FieldValue.DateValue) fieldValue).value);
                    } else if (fieldValue instanceof FieldValue.DateTimeValue) {
                        value = DateFormats.dateTimeFormat.print(((FieldValue.DateTimeValue) fieldValue).value);
                    } else {
                        // For fields that are neither LIST nor ADDRESS, these value kinds have no
                        // storage form and throw with the field and value in the message. Any
                        // other kind reaches NoWhenBranchMatchedException.
                        if (fieldValue instanceof FieldValue.TimeValue || fieldValue instanceof FieldValue.DecimalValue || fieldValue instanceof FieldValue.StringCollectionValue || fieldValue instanceof FieldValue.ParcelableValue) {
                            throw new UnsupportedOperationException("customField: " + customField + ", value: " + fieldValue);
                        }
                        throw new NoWhenBranchMatchedException();
                    }

                    break;
            }
        }
        ContentValuesHelper.putValue(builder.values, value, "value");

        return builder;
    }
}
