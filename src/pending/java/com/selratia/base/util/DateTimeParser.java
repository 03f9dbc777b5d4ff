package com.selratia.base.util;

import java.util.Iterator;

import op.Absent;
import op.Optional;
import op.Present;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Tries several input formats in a fixed order and keeps the first that parses.
 */
public final class DateTimeParser {

    public final com.google.common.collect.u1_2<DateTimeFormatter> parsers;
    public final DateTimeFormatter dateFormat;
    public final DateTimeFormatter dateTimeFormat;

    /**
     * The flag picks month-first with a 12-hour clock, or day-first with a 24-hour clock.
     */
    public DateTimeParser(boolean useUSDateFormat) {
        if (useUSDateFormat) {
            dateTimeFormat = DateTimeFormat.forPattern("MM'/'dd'/'yyyy hh':'mm a").l(null);
            dateFormat = DateTimeFormat.forPattern("MM'/'dd'/'yyyy").l(null);
        } else {
            dateTimeFormat = DateTimeFormat.forPattern("dd'/'MM'/'yyyy HH':'mm").l(null);
            dateFormat = DateTimeFormat.forPattern("dd'/'MM'/'yyyy").l(null);
        }

        // Order matters: text valid in more than one format takes the first match, so "01/02/2020"
        // reads by the user's own date order first.
        parsers = com.google.common.collect.u1_2.n(4, new DateTimeFormatter[] {
                org.joda.time.format.g_2.f0.m().l(null),
                dateTimeFormat.m(),
                dateFormat.m(),
                DateTimeFormat.forPattern("MM'/'dd'/'yyyy HH':'mm").m().l(null)
        });
    }

    /**
     * Returns absent for null or for text no parser accepts; it never throws a parse error.
     */
    public Optional<DateTime> parse(String value) {

        if (value != null) {
            Iterator iterator = parsers.j_4();
            while (iterator.hasNext()) {
                DateTimeFormatter parser = (DateTimeFormatter) iterator.next();
                try {
                    DateTime parsedDate = parser.parseDateTime(value);
                    return new Present<>(parsedDate);
                } catch (IllegalArgumentException ignored) {
                    // ignore format and try next
                }

            }
        }

        return (Optional<DateTime>) (Optional) Absent.INSTANCE;
    }
}
