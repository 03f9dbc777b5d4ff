/*
 * Converts a map of custom field ids to form values into the list of name-and-value entries used
 * when converting a lead. Each non-null value is paired with the name found for its id in a second
 * map. It is then turned into a single string, a string collection or a postal address, depending
 * on its value type. Dates and date-times are printed in UTC, in a day order chosen from the
 * session's American-format preference. Null values are skipped, and unsupported value types
 * throw.
 */
package com.selratia.base.ui.things.lead.conversion;

import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import app.error.NotImplementedError;
import com.selratia.base.maps.PostalAddress;
import com.selratia.base.provider.handlers.seldevan.CustomFieldStringValue;
import com.selratia.base.provider.handlers.seldevan.CustomFieldToValue;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.util.SessionPreferences;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.DateTimeZone;

public final class CustomFieldConverter {

    public CustomFieldConverter(CustomFieldNamesLoader customFieldNamesLoader) {
        this.customFieldNamesLoader = customFieldNamesLoader;
    }

    public final CustomFieldNamesLoader customFieldNamesLoader;

    /**
     * Both maps are raw types: keys of customFieldValues must be Numbers and its values
     * FieldValues, and customFieldIdsToNames must map Long ids to Strings. The result keeps the
     * iteration order of customFieldValues.
     */
    public static ArrayList<CustomFieldToValue> convertToCustomFieldValues(Map customFieldValues, Map customFieldIdsToNames) {
        final ArrayList result = new ArrayList();

        for (Map.Entry element : (Set<Map.Entry>) customFieldValues.entrySet()) {
            final long longValue = ((Number) element.getKey()).longValue();
            final FieldValue value = (FieldValue) element.getValue();
            CustomFieldToValue customFieldToValue = null;
            if (value != null) {
                // getValue throws NoSuchElementException when the id has no name, so every id with
                // a non-null value must be present in customFieldIdsToNames.
                String name = (String) MapsKt.getValue(customFieldIdsToNames, longValue);

                final CustomFieldStringValue customFieldStringValue;

                if (value instanceof FieldValue.LongValue) {
                    // Longs are written in decimal; for example, LongValue 42 becomes the string
                    // 42.
                    customFieldStringValue = new CustomFieldStringValue.Single(String.valueOf(((FieldValue.LongValue) value).value));
                } else if (value instanceof FieldValue.StringValue) {
                    String stringValue = ((FieldValue.StringValue) value).value;
                    customFieldStringValue = new CustomFieldStringValue.Single(stringValue);
                } else if (value instanceof FieldValue.BooleanValue) {
                    // Booleans are sent as 1 or 0 rather than true or false.
                    String booleanString = ((FieldValue.BooleanValue) value).value ? "1" : "0";
                    customFieldStringValue = new CustomFieldStringValue.Single(booleanString);
                } else if (value instanceof FieldValue.DecimalValue) {
                    // Decimal and time values are not converted here and throw
                    // NotImplementedError.
                    throw new NotImplementedError();
                } else if (value instanceof FieldValue.DateValue) {
                    final org.joda.time.format.DateTimeFormatter dateTimeFormatter;
                    final org.joda.time.format.DateTimeFormatter dateFormat;
                    SessionPreferences.Provider.get();
                    // American format puts the month first and uses a 12-hour clock with an AM/PM
                    // marker. Otherwise the day comes first and the clock runs to 24 hours.
                    // withZone(null) sets no zone override, so the printed value's own zone is
                    // used.
                    if (SessionPreferences.useAmericanDateFormat()) {
                        dateTimeFormatter = org.joda.time.format.DateTimeFormat.forPattern("MM'/'dd'/'yyyy hh':'mm a").withZone(null);
                        dateFormat = org.joda.time.format.DateTimeFormat.forPattern("MM'/'dd'/'yyyy").withZone(null);
                    } else {
                        dateTimeFormatter = org.joda.time.format.DateTimeFormat.forPattern("dd'/'MM'/'yyyy HH':'mm").withZone(null);
                        dateFormat = org.joda.time.format.DateTimeFormat.forPattern("dd'/'MM'/'yyyy").withZone(null);
                    }
                    com.google.common.collect.ImmutableSet.of(org.joda.time.format.ISODateTimeFormat.dateOptionalTimeParser().withZoneUTC().withZone(null), dateTimeFormatter.withZoneUTC(), dateFormat.withZoneUTC(),
                            org.joda.time.format.DateTimeFormat.forPattern("MM'/'dd'/'yyyy HH':'mm").withZoneUTC().withZone(null));

                    FieldValue.DateValue dateValue = (FieldValue.DateValue) value;
                    DateTimeZone dateTimeZone = DateTimeZone.UTC;
                    // The date becomes midnight UTC and only the date pattern is printed, so no
                    // time part appears and no zone shift can move the day.
                    final String converted = dateFormat.print(dateValue.value.toDateTimeAtStartOfDay(dateTimeZone));
                    Intrinsics.checkNotNullExpressionValue(converted, "print(...)");

                    customFieldStringValue = new CustomFieldStringValue.Single(converted);
                } else if (value instanceof FieldValue.TimeValue) {
                    throw new NotImplementedError();
                } else if (value instanceof FieldValue.StringCollectionValue) {
                    // String collections are kept as a list-valued entry instead of being joined
                    // into one string.
                    customFieldStringValue = new CustomFieldStringValue.Collection(((FieldValue.StringCollectionValue) value).value);
                } else if (value instanceof FieldValue.ParcelableValue) {
                    Parcelable parcelable = ((FieldValue.ParcelableValue) value).value;
                    // Only PostalAddress parcelables are accepted; any other type throws with its
                    // class name as the message, and a null parcelable fails with
                    // NullPointerException.
                    if (!(parcelable instanceof PostalAddress)) {
                        throw new IllegalArgumentException(parcelable.getClass().getName());
                    }
                    PostalAddress postalAddress = (PostalAddress) parcelable;
                    customFieldStringValue = new CustomFieldStringValue.Address(postalAddress);
                } else if (value instanceof FieldValue.DateTimeValue) {
                    final org.joda.time.format.DateTimeFormatter dateTimeFormatter;
                    final org.joda.time.format.DateTimeFormatter dateFormat;
                    SessionPreferences.Provider.get();
                    if (SessionPreferences.useAmericanDateFormat()) {
                        dateTimeFormatter = org.joda.time.format.DateTimeFormat.forPattern("MM'/'dd'/'yyyy hh':'mm a").withZone(null);
                        dateFormat = org.joda.time.format.DateTimeFormat.forPattern("MM'/'dd'/'yyyy").withZone(null);
                    } else {
                        dateTimeFormatter = org.joda.time.format.DateTimeFormat.forPattern("dd'/'MM'/'yyyy HH':'mm").withZone(null);
                        dateFormat = org.joda.time.format.DateTimeFormat.forPattern("dd'/'MM'/'yyyy").withZone(null);
                    }
                    com.google.common.collect.ImmutableSet.of(org.joda.time.format.ISODateTimeFormat.dateOptionalTimeParser().withZoneUTC().withZone(null), dateTimeFormatter.withZoneUTC(), dateFormat.withZoneUTC(),
                            org.joda.time.format.DateTimeFormat.forPattern("MM'/'dd'/'yyyy HH':'mm").withZoneUTC().withZone(null));

                    final FieldValue.DateTimeValue dateTimeValue = (FieldValue.DateTimeValue) value;
                    DateTimeZone dateTimeZone = DateTimeZone.UTC;
                    // Date-times are converted to UTC and printed with the pattern that includes
                    // hours and minutes, so the clock time shown is the UTC time.
                    final String converted2 = dateTimeFormatter.print(dateTimeValue.value.toDateTime(dateTimeZone));
                    Intrinsics.checkNotNullExpressionValue(converted2, "print(...)");

                    customFieldStringValue = new CustomFieldStringValue.Single(converted2);
                } else {
                    // Any FieldValue subtype not listed above throws NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
                }

                customFieldToValue = new CustomFieldToValue(name, customFieldStringValue);
            }

            // customFieldToValue stays null only for null values, which is how those entries are
            // left out of the result.
            if (customFieldToValue != null) {
                result.add(customFieldToValue);
            }
        }

        return result;
    }
}
