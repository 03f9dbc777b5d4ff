package app.contactfields;

/**
 * Shared parsers and printers for stored date and date-time values.
 */
public final class DateFormats {
    public static final org.joda.time.format.b_2 dateFormat = org.joda.time.format.g_2.o.m();
    public static final org.joda.time.format.b_2 dateTimeFormat = org.joda.time.format.a_2.a("yyyy-MM-dd'T'HH:mm:ss").m();
}
