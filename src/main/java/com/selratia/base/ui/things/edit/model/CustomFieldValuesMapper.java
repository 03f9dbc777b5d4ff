/*
 * Loads custom field value rows for a set of custom field local ids from a content URI and turns
 * each row's raw text into a typed FieldValue, keyed by local id. invoke takes Unit only as a
 * trigger. It builds a query whose projection comes from the MicroOrm adapters, reads every cursor
 * row into a CustomFieldValue and closes the cursor. A first map indexes the rows by local id. A
 * second pass then parses each value according to the ordinal of its CustomFieldType, and the
 * date-time parser from params is used only for the two date types. Ids whose value is null,
 * rejected by emptyToNull, or unparseable map to null.
 */
package com.selratia.base.ui.things.edit.model;

import query.QueryBuilder;
import android.database.CursorWrapper;
import android.net.Uri;

import com.selratia.base.maps.PostalAddress;
import com.selratia.base.ui.things.utils.ValueExtensionsKt;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.DateTimeParser;
import app.customfields.AddressFormatter;
import app.customfields.CustomFieldType;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.DateTime;

public final class CustomFieldValuesMapper extends Lambda implements Function1 {
    /**
     * Local ids passed to the whereIn filter on custom_field_local_id, so only rows for these
     * fields are read.
     */
    public final ArrayList customFieldLocalIds;
    public final Uri uri;
    /**
     * Supplies the content resolver for the query and the Lazy date-time parser.
     */
    public final FieldDataSources params;

    /**
     * Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
     */
    public CustomFieldValuesMapper(Uri uri, ArrayList customFieldLocalIds, FieldDataSources params) {
        super(1);
        this.uri = uri;
        this.customFieldLocalIds = customFieldLocalIds;
        this.params = params;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument carries no data; a null argument throws here, and a non-Unit argument fails
        // the cast.
        Intrinsics.checkNotNullParameter((Unit) obj, "it");

        QueryBuilder queryBuilder = new QueryBuilder(uri);
        org.chalup.microorm.MicroOrm adapters = ModelRegistry.adapters;
        // The projection comes from the same adapters that later call fromCursor, so the cursor
        // has the columns that mapping reads.
        String[] projection = adapters.getProjection(FieldDataSources.CustomFieldValue.class);
        queryBuilder.projection(Arrays.copyOf(projection, projection.length));
        queryBuilder.whereIn("custom_field_local_id", customFieldLocalIds);

        CursorWrapper cursor = queryBuilder.query(params.contentResolver);
        Iterable rows;
        try {
            ArrayList list = new ArrayList<>();
            // Steps through positions from 0 until moveToPosition returns false past the last row;
            // an empty cursor yields an empty list.
            for (int position = 0; cursor.moveToPosition(position); position++) {
                list.add(adapters.fromCursor(cursor, FieldDataSources.CustomFieldValue.class));
            }
            rows = com.google.common.collect.FluentIterable.from(list);
        } finally {
            cursor.close();
        }
        Intrinsics.checkNotNullExpressionValue(rows, "toFluentIterable(...)");
        // FluentIterable is not a Collection, so collectionSizeOrDefault falls back to 10;
        // mapCapacity(10) gives 10 / 0.75 + 1 = 14, which the next line raises to 16.
        int valuesMapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(rows, 10));
        LinkedHashMap<Object, FieldDataSources.CustomFieldValue> valuesMap = new LinkedHashMap<>(valuesMapCapacity < 16 ? 16 : valuesMapCapacity);
        for (Object element : rows) {
            FieldDataSources.CustomFieldValue row = (FieldDataSources.CustomFieldValue) element;
            // A later row with the same local id replaces the earlier one, while the key keeps the
            // position of its first occurrence.
            valuesMap.put(row.customFieldLocalId(), row);
        }

        Map<Object, FieldDataSources.CustomFieldValue> map = valuesMap;

        int capacity = MapsKt.mapCapacity(map.size());
        LinkedHashMap<Object, FieldValue> valuesMap2 = new LinkedHashMap<Object, FieldValue>(capacity);
        for (Map.Entry<Object, FieldDataSources.CustomFieldValue> it2 : map.entrySet()) {
            // Stays null unless a branch below parses the value, and the null is still stored, so
            // every id that has a row gets an entry.
            FieldValue valueMapByLocalId = null;
            final FieldDataSources.CustomFieldValue customFieldRow = it2.getValue();
            Intrinsics.checkNotNull(customFieldRow);
            String rawValue = customFieldRow.value();
            // Parsing is skipped when the raw value is null or when emptyToNull returns null for
            // it.
            if (rawValue != null && CursorHelpers.emptyToNull(rawValue) != null) {
                CustomFieldType type = CustomFieldType.CustomFieldTypeLookup.fromTypeName(customFieldRow.type());
                // getValue is called only in the date branches, so the parser is obtained only
                // when a date row is present.
                Lazy lazy = params.dateTimeParser;
                // cases are the ordinals of CustomFieldType
                switch (type.ordinal()) {
                    // These ordinals keep the raw text as a string value without parsing.
                    case 0:
                    case 1:
                    case 3:
                    case 9:
                    case 10:
                        valueMapByLocalId = ValueExtensionsKt.toStringValue(customFieldRow.value());
                        break;
                    // Whole numbers only: "42" becomes 42, while "4.5" or "abc" give null and
                    // leave the value null.
                    case 2: {
                        Long parseOrNull = StringsKt.toLongOrNull(customFieldRow.value());
                        if (parseOrNull != null) {
                            valueMapByLocalId = ValueExtensionsKt.toLongValue(parseOrNull);
                        }
                        break;
                    }
                    // Same Long parsing as ordinal 2, with unparseable text again leaving null.
                    case 4: {
                        Long parseOrNull2 = StringsKt.toLongOrNull(customFieldRow.value());
                        if (parseOrNull2 != null) {
                            valueMapByLocalId = ValueExtensionsKt.toLongValue(parseOrNull2);
                        }
                        break;
                    }
                    // Keeps only the calendar date of the parsed DateTime; a failed parse leaves
                    // null.
                    case 5: {
                        DateTime orNull = ((DateTimeParser) lazy.getValue()).parse(customFieldRow.value()).orNull();
                        if (orNull != null) {
                            valueMapByLocalId = new FieldValue.DateValue(orNull.toLocalDate());
                        }
                        break;
                    }
                    // Keeps date and time without zone as a LocalDateTime; a failed parse leaves
                    // null.
                    case 6: {
                        DateTime orNull2 = ((DateTimeParser) lazy.getValue()).parse(customFieldRow.value()).orNull();
                        if (orNull2 != null) {
                            valueMapByLocalId = new FieldValue.DateTimeValue(orNull2.toLocalDateTime());
                        }
                        break;
                    }
                    case 8: {
                        // A null result from parseBooleanOrNull leaves the value null.
                        Boolean parseBooleanOrNull = ActionTypeMatcher.parseBooleanOrNull(customFieldRow.value());
                        if (parseBooleanOrNull != null) {
                            valueMapByLocalId = ValueExtensionsKt.toBooleanValue(parseBooleanOrNull);
                        }
                        break;
                    }
                    case 11: {
                        PostalAddress postalAddress = AddressFormatter.parseAddress(customFieldRow.value());
                        // An address equal to PostalAddress.EMPTY counts as no value.
                        if (Intrinsics.areEqual(postalAddress, PostalAddress.EMPTY)) {
                            postalAddress = null;
                        }
                        if (postalAddress != null) {
                            valueMapByLocalId = new FieldValue.ParcelableValue(postalAddress);
                        }
                        break;
                    }
                    // These two types make the whole invoke throw, so one such row aborts the
                    // mapping for every id.
                    case 7:
                    case 12:
                        throw new UnsupportedOperationException("invalid type for common custom fields: " + customFieldRow.type());

                    default:
                        // Any ordinal not listed above also aborts the mapping.
                        throw new NoWhenBranchMatchedException();
                }
            }
            valuesMap2.put(it2.getKey(), valueMapByLocalId);
        }

        // Returns a map from each found local id to its parsed value or null; ids without a row
        // have no entry.
        return valuesMap2;
    }
}
