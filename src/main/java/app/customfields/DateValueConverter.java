/*
 * Converts date custom field values between stored text, Joda DateTime and display text. A
 * settings format ending in "%H:%M" marks a date-time field, and any other format, or none, marks
 * a date-only one. Stored text is parsed and printed by a DateTimeParser set up from the session's
 * American date preference, while display uses a locale-chosen pattern printed in UTC.
 */
package app.customfields;

import android.content.Context;
import android.text.format.DateFormat;

import com.selratia.base.BaseApplication;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.DateFormats;
import com.selratia.base.util.DateTimeParser;
import com.selratia.base.util.SimpleDateTimeFormatter;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;

public final class DateValueConverter implements ValueConverter {
    public final SimpleDateTimeFormatter dateFormatter;
    public final DateTimeParser dateTimeFormatter;
    public final boolean is24Hour;

    public DateValueConverter(String formatStr) {
        // For example, "%Y-%m-%d %H:%M" gives a date-time field, while "%Y-%m-%d" or null gives a
        // date-only one.
        this(formatStr != null && formatStr.endsWith("%H:%M"));
    }

    public DateValueConverter(boolean is24Hour) {
        this.is24Hour = is24Hour;
        boolean dateParsingSetting = SessionPreferences.useAmericanDateFormat();
        this.dateTimeFormatter = new DateTimeParser(dateParsingSetting);
        // Date-time fields pick a 24-hour or 12-hour skeleton from the device setting, and
        // date-only fields use the date skeleton. The constant's name is passed as the skeleton to
        // getBestDateTimePattern, so the locale decides the order of the fields.
        DateFormats.DateFormat2 usedDf = is24Hour ? DateFormat.is24HourFormat(BaseApplication.instance) ? DateFormats.DateFormat2.yyyyMMMddHHmm : DateFormats.DateFormat2.yyyyMMMddhhmma : DateFormats.DateFormat2.yyyyMMMd;
        String datePattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), usedDf.name());
        SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.getDefault());
        // Printing in UTC shows the instant's UTC fields, so a date stored at midnight UTC is not
        // shown as the previous day on a device west of UTC.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.dateFormatter = new SimpleDateTimeFormatter(dateFormat);
    }

    @Override
    public DateTime parse(String value) {
        if (value == null) {
            return null;
        }
        try {
            // A value the parser rejects with IllegalArgumentException yields null rather than an
            // exception.
            return this.dateTimeFormatter.parse(value).get();
        } catch (IllegalArgumentException ignored) {
            return null;
        }
    }

    @Override
    public String serialize(Object value) {
        DateTime time = (DateTime) value;
        if (time == null) {
            return null;
        }
        // Date-time fields are stored with the parser's date-time format and the others with its
        // date-only format.
        return this.is24Hour ? this.dateTimeFormatter.dateTimeFormat.print(time) : this.dateTimeFormatter.dateFormat.print(time);
    }

    @Override
    public String display(Object value, Context context) {
        DateTime dateTimeValue = (DateTime) value;
        if (dateTimeValue == null) {
            return null;
        }
        return this.dateFormatter.formatDate(dateTimeValue.toDate());
    }
}
