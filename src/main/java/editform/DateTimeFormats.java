/*
 * Builds one date formatter from the yyyyMMMdd preset and one time formatter from Android's best
 * pattern for an HHmm skeleton in the default locale. The locale is read once, at construction, so
 * later locale changes are not reflected.
 */
package editform;

import android.text.format.DateFormat;

import com.selratia.base.util.DateFormatter;
import com.selratia.base.util.DateFormats;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.Locale;

public final class DateTimeFormats {
    public final DateTimeFormatter timeFormat;
    public final DateFormatter dateFormat;

    public DateTimeFormats() {
        dateFormat = DateFormats.getFormatter(DateFormats.DateFormat2.yyyyMMMdd);
        timeFormat = DateTimeFormat.forPattern(DateFormat.getBestDateTimePattern(Locale.getDefault(), "HHmm"));
    }
}
