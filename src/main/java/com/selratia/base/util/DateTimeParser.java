/*
 * Parses date strings by trying a fixed series of Joda formatters in turn. It returns the first
 * successful parse in an Optional, or Absent when none match. The constructor picks month-first
 * 12-hour or day-first 24-hour patterns and builds the parser set from ISO plus those patterns.
 */
package com.selratia.base.util;

import java.util.Iterator;

import optional.Absent;
import optional.Optional;
import optional.PresentOptional;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class DateTimeParser {

    public final com.google.common.collect.ImmutableSet<DateTimeFormatter> parsers;
    public final DateTimeFormatter dateFormat;
    public final DateTimeFormatter dateTimeFormat;

    public DateTimeParser(boolean useUSDateFormat) {
        if (useUSDateFormat) {
            // withZone(null) selects the default time zone. US patterns use a 12-hour clock with
            // an AM/PM marker; the others use a 24-hour clock.
            dateTimeFormat = DateTimeFormat.forPattern("MM'/'dd'/'yyyy hh':'mm a").withZone(null);
            dateFormat = DateTimeFormat.forPattern("MM'/'dd'/'yyyy").withZone(null);
        } else {
            dateTimeFormat = DateTimeFormat.forPattern("dd'/'MM'/'yyyy HH':'mm").withZone(null);
            dateFormat = DateTimeFormat.forPattern("dd'/'MM'/'yyyy").withZone(null);
        }

        // ImmutableSet keeps insertion order, so ISO is tried first and the month-first 24-hour
        // pattern last. withZoneUTC followed by withZone(null) ends in the default zone, while the
        // two middle formatters stay in UTC.
        parsers = com.google.common.collect.ImmutableSet.copyOf(new DateTimeFormatter[] {
                org.joda.time.format.ISODateTimeFormat.dateOptionalTimeParser().withZoneUTC().withZone(null),
                dateTimeFormat.withZoneUTC(),
                dateFormat.withZoneUTC(),
                DateTimeFormat.forPattern("MM'/'dd'/'yyyy HH':'mm").withZoneUTC().withZone(null)
        });
    }

    public Optional<DateTime> parse(String value) {

        if (value != null) {
            // An input that is valid in several formats is read by the earliest formatter that
            // accepts it.
            Iterator iterator = parsers.iterator();
            while (iterator.hasNext()) {
                DateTimeFormatter parser = (DateTimeFormatter) iterator.next();
                try {
                    DateTime parsedDate = parser.parseDateTime(value);
                    // Joda throws IllegalArgumentException when the whole string does not match,
                    // which moves the loop on to the next formatter.
                    return new PresentOptional<>(parsedDate);
                } catch (IllegalArgumentException ignored) {
                    // ignore format and try next
                }

            }
        }

        // Reached for null input or when every formatter rejects the string.
        return (Optional<DateTime>) (Optional) Absent.INSTANCE;
    }
}
