package com.selratia.base.ui.things.edit.model;

import org.joda.time.format.DateTimeFormatter;

/**
 * ISO printers and parsers for the zone-less date, time and date-time values that field values
 * carry through a Parcel; each parser reads back what its printer writes.
 */
public final class ISODateTimeFormat {
    public static final DateTimeFormatter LOCAL_DATE_FORMATTER = org.joda.time.format.ISODateTimeFormat.date();
    public static final DateTimeFormatter LOCAL_TIME_FORMATTER = org.joda.time.format.ISODateTimeFormat.hourMinuteSecondFraction();
    public static final DateTimeFormatter LOCAL_TIME_PARSER = org.joda.time.format.ISODateTimeFormat.localTimeParser();
    public static final DateTimeFormatter LOCAL_DATE_TIME_FORMATTER = org.joda.time.format.ISODateTimeFormat.dateHourMinuteSecondFraction();
    public static final DateTimeFormatter LOCAL_DATE_TIME_PARSER = org.joda.time.format.ISODateTimeFormat.localDateOptionalTimeParser();

    private ISODateTimeFormat() {
    }
}
