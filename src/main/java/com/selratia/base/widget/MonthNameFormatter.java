/*
 * NumberPicker formatter that turns month numbers 1 to 12 into full month names and any other
 * value into an empty string.
 */
package com.selratia.base.widget;

import android.widget.NumberPicker;

import com.selratia.base.util.DateFormats;
import com.selratia.base.util.DateFormatter;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

public final class MonthNameFormatter implements NumberPicker.Formatter {
    public final DateFormatter monthNames = DateFormats.getFormatter(DateFormats.DateFormat2.MMMM);

    @Override
    public String format(int month) {
        if (month < DateTimeConstants.JANUARY || month > DateTimeConstants.DECEMBER) {
            return "";
        }
        DateTime dateTime = new DateTime();
        // Sets the month on the current date; Joda clamps the day, so on the 31st month 2 stays in
        // February.
        return monthNames.formatDate(dateTime.withMillis(dateTime.getChronology().monthOfYear().set(dateTime.getMillis(), month)).toDate());
    }
}
