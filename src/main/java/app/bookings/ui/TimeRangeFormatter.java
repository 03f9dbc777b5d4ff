/*
 * Turns a start and end DateTime into display text for a range.
 */
package app.bookings.ui;

import org.joda.time.DateTime;

public interface TimeRangeFormatter {
    String format(DateTime dateTime, DateTime dateTime2);
}
