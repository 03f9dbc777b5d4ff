/*
 * Loads stored custom field values for a set of field local ids from a content provider and turns
 * each row into a typed FieldValue keyed by the field's local id. invoke queries the given uri
 * with the ORM projection, copies every row into memory, closes the cursor, and then builds an
 * insertion-ordered map. The private map method picks the FieldValue kind from the row's type name
 * and parses the raw text, giving null for blank or unparsable values. The two list helpers
 * resolve stored choice ids against the options parsed from the row's settings.
 */
package com.selratia.base.ui.things.edit.model;

import query.QueryBuilder;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.EmptyList;
import android.database.CursorWrapper;
import android.net.Uri;

import com.selratia.base.customfields.CustomFieldChoice;
import com.selratia.base.customfields.CustomFieldListOptionsParser;
import com.selratia.base.maps.PostalAddress;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.DateTimeParser;
import com.selratia.base.util.gson.ApiGsonProvider;
import com.google.gson.JsonSyntaxException;

import app.customfields.AddressFormatter;
import app.customfields.CustomFieldType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.joda.time.DateTime;

public final class CustomFieldValueMapper extends Lambda implements Function1 {

    /**
     * Values for the IN clause: only rows whose custom_field_local_id is in this list are read.
     */
    public final ArrayList customFieldLocalIds;

    public final Uri uri;

    /**
     * Supplies the ContentResolver for the query and the lazily held date parser used for DATE
     * values.
     */
    public final CustomFieldsLoader repository;

    public CustomFieldValueMapper(final Uri uri, final ArrayList customFieldLocalIds,
                                  final CustomFieldsLoader repository) {
        super(1);
        this.customFieldLocalIds = customFieldLocalIds;
        this.uri = uri;
        this.repository = repository;
    }

    @Override
    public Object invoke(final Object unit) {
        final QueryBuilder query = new QueryBuilder(uri);
        final org.chalup.microorm.MicroOrm microOrm = ModelRegistry.adapters;
        final String[] projection = microOrm.getProjection(CustomFieldsLoader.CustomFieldValue.class);
        query.projection(Arrays.copyOf(projection, projection.length));
        query.whereIn("custom_field_local_id", customFieldLocalIds);
        final CursorWrapper cursor = query.query(repository.contentResolver);
        final Iterable values;
        try {
            final ArrayList list = new ArrayList<>();
            // moveToPosition returns false once i passes the last row, which ends the loop; no
            // rows gives an empty list and, in the end, an empty map.
            for (int i = 0; cursor.moveToPosition(i); i++) {
                list.add(microOrm.fromCursor(cursor, CustomFieldsLoader.CustomFieldValue.class));
            }
            values = com.google.common.collect.FluentIterable.from(list);
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }

        // Key the loaded rows by their custom field, then map each row to its field value.
        final int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(values, 10));
        final LinkedHashMap byField = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (final Object row : values) {
            // If two rows share a local id, the later row replaces the earlier one, so each field
            // keeps exactly one row.
            byField.put(((CustomFieldsLoader.CustomFieldValue) row).getCustomFieldLocalId(), row);
        }
        final Map result = new LinkedHashMap<>(MapsKt.mapCapacity(byField.size()));
        for (final Map.Entry entry : (Set<Map.Entry>) byField.entrySet()) {
            // map can return null, so the result may map an id to null when its text is blank or
            // does not parse.
            result.put(entry.getKey(), map((CustomFieldsLoader.CustomFieldValue) entry.getValue()));
        }
        return result;
    }

    private FieldValue map(final CustomFieldsLoader.CustomFieldValue value) {
        final String rawValue = value.getValue();
        if (rawValue == null || CursorHelpers.nullIfBlank(rawValue) == null) {
            return null;
        }
        switch (CustomFieldType.Companion.fromTypeName(value.getType())) {
            case TEXT: // fall through
            case STRING: // fall through
            case PHONE: // fall through
            case URL: // fall through
            case EMAIL:
                return new FieldValue.StringValue(value.getValue());
            case NUMBER: {
                // Only whole numbers parse: text such as "12.5", or a value outside the long
                // range, gives null rather than an error.
                final Number number = kotlin.text.StringsKt.toLongOrNull(value.getValue());
                return number != null ? new FieldValue.LongValue(number.longValue()) : null;
            }
            case LIST: {
                // The stored text is the id of the chosen option. It is looked up among the
                // options parsed from the settings, and an unknown id gives null.
                final Number listId = kotlin.text.StringsKt.toLongOrNull(value.getValue());
                if (listId == null) {
                    return null;
                }
                final CustomFieldChoice choice = findListValue(value.getSettings(), listId.longValue());
                final String choiceValue = choice != null ? choice.value : null;
                return choiceValue != null ? new FieldValue.StringValue(choiceValue) : null;
            }
            case DATE: {
                final DateTime dateTime = ((DateTimeParser) repository.lazyFlags.getValue())
                        .parse(value.getValue()).orNull();
                if (dateTime == null) {
                    return null;
                }
                final String settings = value.getSettings();
                // Settings ending in "%H:%M" keep the time. For example, "%d.%m.%Y %H:%M" gives a
                // DateTimeValue, while "%d.%m.%Y" keeps only the date.
                return (settings != null ? kotlin.text.StringsKt.endsWith(settings, "%H:%M", false) : false)
                        ? new FieldValue.DateTimeValue(dateTime.toLocalDateTime())
                        : new FieldValue.DateValue(dateTime.toLocalDate());
            }
            case BOOL: {
                final Boolean flag = ActionTypeMatcher.parseBooleanOrNull(value.getValue());
                return flag != null ? new FieldValue.BooleanValue(flag) : null;
            }
            case ADDRESS: {
                PostalAddress address = AddressFormatter.parseAddress(value.getValue());
                // An address that parses to the EMPTY instance counts as no value.
                if (Objects.equals(address, PostalAddress.EMPTY)) {
                    address = null;
                }
                return address != null ? new FieldValue.ParcelableValue(address) : null;
            }
            case MULTI_SELECT_LIST: {
                List ids;
                try {
                    // The raw text is read as JSON into a list of ids. Malformed JSON counts as no
                    // selection, so it ends in a null value.
                    ids = (List) ApiGsonProvider.gson.fromJson(value.getValue(), new UserIdsTypeToken().getType());
                } catch (JsonSyntaxException e) {
                    ids = EmptyList.INSTANCE;
                }
                final ArrayList<String> values = new ArrayList<>();
                for (final CustomFieldChoice choice : findListValues(value.getSettings(), ids)) {
                    values.add(choice.value);
                }
                // Ids with no matching option are dropped, and if none match the field has no
                // value.
                return values.isEmpty() ? null : new FieldValue.StringCollectionValue(values);
            }
            case DATETIME: // intentional lack of break
            case BOOLEAN:
                // These types throw instead of returning null, so one such row makes the whole
                // invoke call fail.
                throw new UnsupportedOperationException("invalid type for mojo custom fields");
        }
        return null;
    }

    private static List<CustomFieldChoice> findListValues(final String settings, final List listIds) {
        final ArrayList<CustomFieldChoice> matching = new ArrayList<>();
        for (final CustomFieldChoice choice : CustomFieldListOptionsParser.parseFieldOptions(settings)) {
            // Results follow the order of the options in the settings, not the order of the stored
            // ids. The match uses equals, so the ids must share the boxed type of choice.id.
            if (CollectionsKt.contains((Iterable) listIds, choice.id)) {
                matching.add(choice);
            }
        }
        return matching;
    }

    private static CustomFieldChoice findListValue(final String settings, final long listId) {
        for (final CustomFieldChoice choice : CustomFieldListOptionsParser.parseFieldOptions(settings)) {
            // Returns the first option with this id, so a later option with the same id is never
            // reached.
            if (choice.id.longValue() == listId) {
                return choice;
            }
        }
        return null;
    }

}
