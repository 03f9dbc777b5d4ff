/*
 * Abstract base that combines a date-range visitor with a Joda-Time Converter. Its instant and
 * chronology come from defaults, not from the converted object. Field values for a partial are
 * read at the current system time in the given chronology, and parseInto reuses that path. Within
 * this class, kind affects only toString.
 */
package filters;

import android.graphics.Typeface;

import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;
import org.joda.time.ReadablePartial;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.convert.Converter;
import org.joda.time.format.DateTimeFormatter;

public abstract class TemporalConverter implements DateRangeVisitor, Converter {
    public final int kind;

    public TemporalConverter(int i) {
        this.kind = i;
    }

    // No subclass here acts on the hooks below; they do nothing unless one overrides them.
    public void onKindChanged(int i) {
    }

    public void applyStyle(Typeface typeface, boolean z) {
    }

    /**
     * Ignores obj and returns the current time, so every conversion reads the clock at the moment
     * of the call.
     */
    public long getInstantMillis(Object obj, Chronology chronology) {
        return System.currentTimeMillis();
    }

    public void reset() {
    }

    public void reportFailure(Throwable th, Throwable th2) {
    }

    // No subclass names a supported type; toString prints Converter[null] for kind 13.
    public Class<?> getSupportedType() {
        return null;
    }

    // Keeps the low 24 bits of value and puts tag into the top byte
    public static int withTag(int value, int tag) {
        // Example: withTag(0x12345678, 0x7f) keeps 0x345678 and gives 0x7f345678. A tag of 0x80 or
        // more sets the sign bit, and tag bits above the low eight are shifted out.
        return value & 0xffffff | tag << 24;
    }

    /**
     * The formatter argument is unused; parsing yields the same values as getFieldValues.
     */
    public int[] parseInto(ReadablePartial fieldContext, Object obj, Chronology chronology, DateTimeFormatter parseBucket) {
        return getFieldValues(fieldContext, obj, chronology);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 13:
                StringBuilder sb = new StringBuilder("Converter[");
                sb.append(getSupportedType() == null ? "null" : getSupportedType().getName());
                sb.append("]");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * ISOChronology.getInstance() uses the default time zone; chronologyFor below uses the zone it
     * is given.
     */
    public Chronology getChronology(Object obj) {
        return ISOChronology.getInstance();
    }

    public Chronology chronologyFor(Object obj, DateTimeZone dateTimeZone) {
        return ISOChronology.getInstance(dateTimeZone);
    }

    public String getPrintPattern() {
        return null;
    }

    public String getParsePattern() {
        return null;
    }

    public int[] getFieldValues(ReadablePartial fieldContext, Object obj, Chronology chronology) {
        return chronology.get(fieldContext, getInstantMillis(obj, chronology));
    }
}
