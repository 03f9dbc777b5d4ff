/*
 * Storage formats for date fields: an ISO date, and a seconds-precision date-time with no offset,
 * both read and printed in UTC.
 */
package app.contactfields;

public final class DateFormats {
    public static final org.joda.time.format.DateTimeFormatter dateFormat = org.joda.time.format.ISODateTimeFormat.date().withZoneUTC();
    public static final org.joda.time.format.DateTimeFormatter dateTimeFormat = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss").withZoneUTC();
}
