/*
 * Turns edited custom-field values into content insert builders, one per field, each aimed at the
 * Uri the caller's function returns for the field id and carrying a single "value" entry.
 * toFieldValues converts every non-null value, while toChangedFieldValues converts only values
 * that differ from the originals. Both pass through filterByFields, which drops ids that no given
 * field descriptor owns and rekeys the rest by descriptor, and then call toFieldValue for each
 * entry. toFieldValue picks the stored form from the descriptor's field type first and, for other
 * types, from the runtime class of the value.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentValuesHelper;
import android.net.Uri;
import com.selratia.base.customfields.CustomFieldChoice;
import com.selratia.base.customfields.CustomFieldListOptionsParser;
import com.selratia.base.maps.PostalAddress;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.gson.ApiGsonProvider;
import com.google.common.base.Supplier;
import com.google.gson.Gson;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.customfields.AddressFormatter;
import app.customfields.CustomFieldType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.NoWhenBranchMatchedException;
import org.joda.time.DateTimeZone;
import kotlin.collections.EmptyList;

public final class CustomFieldValues {

    /**
     * The builder is created before the value is examined, so a null fieldValue still yields a
     * builder whose "value" entry is given null. Each typed case casts fieldValue to the class it
     * expects, so a value of another class for that field type fails with ClassCastException.
     */
    public static ContentInsertBuilder toFieldValue(FieldDescriptor fieldDescriptor, FieldValue fieldValue, Function1 urlProvider) {
        ContentInsertBuilder builder = ContentBuilderFactory.create((Uri) urlProvider.invoke(fieldDescriptor.getId()));
        Object value = null;
        if (fieldValue != null) {
            CustomFieldType fieldType = fieldDescriptor.getFieldType();
            switch (fieldType) {
                case LIST:
                    {
                        FieldValue.StringValue stringValue = (FieldValue.StringValue) fieldValue;
                        // List options are parsed from the descriptor's key, and a null key throws
                        // at checkNotNull before parsing.
                        String key = fieldDescriptor.getKey();
                        Intrinsics.checkNotNull(key);
                        List<CustomFieldChoice> choices = CustomFieldListOptionsParser.parseFieldOptions(key);
                        Intrinsics.checkNotNullExpressionValue(choices, "listCFSettingsToChoicesList(...)");
                        // Linear search for the first choice whose value equals the string. When
                        // none matches, the loop ends with match null and value stays null.
                        // Example: choices (id 7, "Red") and (id 9, "Blue") with the string "Blue"
                        // give value 9.
                        Iterator iterator = ((Iterable) choices).iterator();
                        Object match;
                        do {
                            if (!iterator.hasNext()) {
                                match = null;
                                break;
                            }
                            match = iterator.next();
                        } while (!Intrinsics.areEqual(((CustomFieldChoice) match).value, stringValue.value));
                        CustomFieldChoice customFieldChoice = (CustomFieldChoice) match;
                        if (customFieldChoice != null) {
                            value = customFieldChoice.id;
                        }
                        break;
                    }
                case MULTI_SELECT_LIST:
                    {
                        FieldValue.StringCollectionValue stringCollectionValue = (FieldValue.StringCollectionValue) fieldValue;
                        String key2 = fieldDescriptor.getKey();
                        Intrinsics.checkNotNull(key2);
                        List<String> selectedValues = stringCollectionValue.value;
                        // Here value is set to the selection only to mark it as non-empty, and it
                        // is overwritten with JSON at the end, so an empty selection still stores
                        // the JSON of an empty list.
                        if (!((Collection) selectedValues).isEmpty()) {
                            value = selectedValues;
                        }
                        Object choiceIds;
                        if (value != null) {
                            List<CustomFieldChoice> parseFieldOptions = CustomFieldListOptionsParser.parseFieldOptions(key2);
                            Intrinsics.checkNotNullExpressionValue(parseFieldOptions, "listCFSettingsToChoicesList(...)");
                            Iterable<CustomFieldChoice> choiceIterable = (Iterable) parseFieldOptions;
                            // The map is sized for the choice count with a floor of 16. Because
                            // put replaces, a choice value listed twice maps to the id of its last
                            // occurrence.
                            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(choiceIterable, 10));
                            int initialCapacity = capacity < 16 ? 16 : capacity;
                            LinkedHashMap idsByValue = new LinkedHashMap<>(initialCapacity);
                            for (CustomFieldChoice customFieldChoice : choiceIterable) {
                                idsByValue.put(customFieldChoice.value, customFieldChoice.id);
                            }
                            Iterable<String> iterable = (Iterable) selectedValues;
                            ArrayList matchedChoiceIds = new ArrayList<>();
                            choiceIds = matchedChoiceIds;
                            // Selected values keep their order, and any value with no matching
                            // choice is dropped. Example: selection ["A", "C"] with choices A to 3
                            // and B to 4 yields ids [3].
                            for (String selectedValue : iterable) {
                                Long id = (Long) idsByValue.get(selectedValue);
                                if (id != null) {
                                    matchedChoiceIds.add(id);
                                }
                            }
                        } else {
                            choiceIds = EmptyList.INSTANCE;
                        }
                        Gson gson = ApiGsonProvider.gson;
                        Iterable idIterable = (Iterable) choiceIds;
                        // Ids are written as decimal strings, so the example above is stored as
                        // the JSON array ["3"] rather than [3].
                        ArrayList idStrings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(idIterable, 10));
                        for (Number number : (Iterable<Number>) idIterable) {
                            idStrings.add(String.valueOf(number.longValue()));
                        }
                        value = gson.toJson(idStrings);
                        break;
                    }
                case ADDRESS:
                    // Address fields expect a ParcelableValue holding a PostalAddress and store
                    // the text AddressFormatter produces for it.
                    value = AddressFormatter.serializeAddress((PostalAddress) ((FieldValue.ParcelableValue) fieldValue).value);
                    break;
                default:
                    // Other field types are chosen by the value's class. Longs and strings are
                    // stored unchanged, and booleans become 1 for true and 0 for false.
                    if (fieldValue instanceof FieldValue.LongValue) {
                        value = ((FieldValue.LongValue) fieldValue).value;
                        break;
                    }
                    if (fieldValue instanceof FieldValue.StringValue) {
                        value = ((FieldValue.StringValue) fieldValue).value;
                        break;
                    }
                    if (fieldValue instanceof FieldValue.BooleanValue) {
                        value = ((FieldValue.BooleanValue) fieldValue).value ? 1 : 0;
                        break;
                    }
                    if (fieldValue instanceof FieldValue.DateValue) {
                        Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
                        SessionPreferences.Provider.get();
                        org.joda.time.format.DateTimeFormatter dateTimeFormatter;
                        org.joda.time.format.DateTimeFormatter dateFormatter;
                        // The session's date preference chooses the patterns. One is month first
                        // with a 12-hour clock and AM/PM marker, the other day first with a
                        // 24-hour clock, and each date-only pattern drops the time.
                        if (SessionPreferences.useAmericanDateFormat()) {
                            dateTimeFormatter = org.joda.time.format.DateTimeFormat.forPattern("MM'/'dd'/'yyyy hh':'mm a").withZone(null);
                            dateFormatter = org.joda.time.format.DateTimeFormat.forPattern("MM'/'dd'/'yyyy").withZone(null);
                        } else {
                            dateTimeFormatter = org.joda.time.format.DateTimeFormat.forPattern("dd'/'MM'/'yyyy HH':'mm").withZone(null);
                            dateFormatter = org.joda.time.format.DateTimeFormat.forPattern("dd'/'MM'/'yyyy").withZone(null);
                        }
                        com.google.common.collect.ImmutableSet.of(org.joda.time.format.ISODateTimeFormat.dateOptionalTimeParser().withZoneUTC().withZone(null), dateTimeFormatter.withZoneUTC(), dateFormatter.withZoneUTC(),
                                org.joda.time.format.DateTimeFormat.forPattern("MM'/'dd'/'yyyy HH':'mm").withZoneUTC().withZone(null));
                        FieldValue.DateValue dateValue = (FieldValue.DateValue) fieldValue;
                        DateTimeZone zone = DateTimeZone.UTC;
                        // The local date is turned into midnight in UTC before printing.
                        // withZone(null) sets no zone override, so the formatter prints in the
                        // value's own UTC zone and the calendar day is unchanged.
                        value = dateFormatter.print(dateValue.value.toDateTimeAtStartOfDay(zone));
                        break;
                    }
                    if (fieldValue instanceof FieldValue.DateTimeValue) {
                        Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
                        SessionPreferences.Provider.get();
                        org.joda.time.format.DateTimeFormatter dateTimeFormatter;
                        org.joda.time.format.DateTimeFormatter dateFormatter;
                        if (SessionPreferences.useAmericanDateFormat()) {
                            dateTimeFormatter = org.joda.time.format.DateTimeFormat.forPattern("MM'/'dd'/'yyyy hh':'mm a").withZone(null);
                            dateFormatter = org.joda.time.format.DateTimeFormat.forPattern("MM'/'dd'/'yyyy").withZone(null);
                        } else {
                            dateTimeFormatter = org.joda.time.format.DateTimeFormat.forPattern("dd'/'MM'/'yyyy HH':'mm").withZone(null);
                            dateFormatter = org.joda.time.format.DateTimeFormat.forPattern("dd'/'MM'/'yyyy").withZone(null);
                        }
                        com.google.common.collect.ImmutableSet.of(org.joda.time.format.ISODateTimeFormat.dateOptionalTimeParser().withZoneUTC().withZone(null), dateTimeFormatter.withZoneUTC(), dateFormatter.withZoneUTC(),
                                org.joda.time.format.DateTimeFormat.forPattern("MM'/'dd'/'yyyy HH':'mm").withZoneUTC().withZone(null));
                        FieldValue.DateTimeValue dateTimeValue = (FieldValue.DateTimeValue) fieldValue;
                        DateTimeZone zone = DateTimeZone.UTC;
                        // The local date-time is placed in UTC and printed with the date-time
                        // pattern, so its clock fields appear unchanged.
                        value = dateTimeFormatter.print(dateTimeValue.value.toDateTime(zone));
                        break;
                    }
                    // Time, decimal, string-list and parcelable values have no plain form here and
                    // throw with the descriptor and value in the message. Any other class reaches
                    // NoWhenBranchMatchedException.
                    if (fieldValue instanceof FieldValue.TimeValue || fieldValue instanceof FieldValue.DecimalValue
                            || fieldValue instanceof FieldValue.StringCollectionValue || fieldValue instanceof FieldValue.ParcelableValue) {
                        throw new UnsupportedOperationException("customField: " + fieldDescriptor + ", value: " + fieldValue);
                    }
                    throw new NoWhenBranchMatchedException();
            }
        }
        // The result is stored under the "value" key, whatever type the chosen branch produced,
        // null included.
        ContentValuesHelper.put(builder.values, value, "value");
        return builder;
    }

    /**
     * Null entries of allValues are dropped first, so fields whose value is null get no builder
     * here. The rest are converted in the order of allValues, limited to ids the given descriptors
     * own.
     */
    public static ArrayList toFieldValues(Map allValues, Iterable fieldDescriptors, Function1 urlProvider) {
        LinkedHashMap nonNullValues = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) allValues.entrySet()) {
            if (entry.getValue() != null) {
                nonNullValues.put(entry.getKey(), entry.getValue());
            }
        }
        LinkedHashMap filterByFields = filterByFields(fieldDescriptors, nonNullValues);
        ArrayList convertedValues = new ArrayList<>(filterByFields.size());
        for (Map.Entry entry : (Set<Map.Entry>) filterByFields.entrySet()) {
            convertedValues.add(toFieldValue((FieldDescriptor) entry.getKey(), (FieldValue) entry.getValue(), urlProvider));
        }
        return convertedValues;
    }

    /**
     * A field counts as changed when its edited value differs from the value stored for the same
     * id in originalValues, and an id missing there compares against null. An edited null over a
     * non-null original is kept and gives a builder with a null "value". Example: original {1: A,
     * 2: B} and edited {1: A, 2: C, 3: D} give changes for ids 2 and 3.
     */
    public static ArrayList toChangedFieldValues(Map originalValues, Map editedValues, Iterable fieldList, Function1 urlProvider) {
        LinkedHashMap changedValues = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) editedValues.entrySet()) {
            long longValue = ((Number) entry.getKey()).longValue();
            FieldValue value = (FieldValue) entry.getValue();
            // The lookup boxes the id as a Long, so matches are found only when originalValues is
            // keyed by Long.
            if (!Intrinsics.areEqual(originalValues.get(longValue), value)) {
                changedValues.put(entry.getKey(), entry.getValue());
            }
        }
        LinkedHashMap filterByFields = filterByFields(fieldList, changedValues);
        ArrayList convertedChanges = new ArrayList<>(filterByFields.size());
        for (Map.Entry entry : (Set<Map.Entry>) filterByFields.entrySet()) {
            convertedChanges.add(toFieldValue((FieldDescriptor) entry.getKey(), (FieldValue) entry.getValue(), urlProvider));
        }
        return convertedChanges;
    }

    // Keeps only values whose id belongs to one of the given fields, keyed by that field.
    public static LinkedHashMap filterByFields(Iterable givenFields, LinkedHashMap valuesById) {
        // Descriptors are indexed by id, and if two descriptors share an id the later one wins.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(givenFields, 10));
        int initialCapacity = capacity < 16 ? 16 : capacity;
        LinkedHashMap fieldsById = new LinkedHashMap<>(initialCapacity);
        for (Object field : givenFields) {
            fieldsById.put(((FieldDescriptor) field).getId(), field);
        }
        // Entries whose id matches no descriptor are dropped, and the kept ones keep their input
        // order.
        LinkedHashMap idsWithValues = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) valuesById.entrySet()) {
            long longValue = ((Number) entry.getKey()).longValue();
            if (fieldsById.keySet().contains(longValue)) {
                idsWithValues.put(entry.getKey(), entry.getValue());
            }
        }
        LinkedHashMap valuesByField = new LinkedHashMap<>(MapsKt.mapCapacity(idsWithValues.size()));
        for (Map.Entry entry : (Set<Map.Entry>) idsWithValues.entrySet()) {
            Object matchingField = fieldsById.get(((Number) entry.getKey()).longValue());
            // This check cannot fail, since every id reaching this loop was found in fieldsById
            // above.
            Intrinsics.checkNotNull(matchingField);
            valuesByField.put((FieldDescriptor) matchingField, entry.getValue());
        }
        return valuesByField;
    }
}
