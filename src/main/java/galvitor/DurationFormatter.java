/*
 * Appends a compact duration such as 1d2h3m4s5ms to a StringBuilder. Each unit from days down to
 * milliseconds is written only when its amount is nonzero, and negative input gets a leading
 * minus.
 */
package galvitor;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DurationFormatter {
    public static final StringBuilder sBuilder = new StringBuilder(33);

    static {
        Locale locale = Locale.ROOT;
        new SimpleDateFormat("MM-dd HH:mm:ss.SSS", locale);
        new SimpleDateFormat("MM-dd HH:mm:ss", locale);
    }

    public static void appendDuration(long millis, StringBuilder builder) {
        // Zero is the only input written as 0s. Otherwise a unit whose amount is zero is left out
        // entirely, so 60000 gives just 1m.
        if (millis == 0L) {
            builder.append("0s");
        } else {
            builder.ensureCapacity(builder.length() + 27);
            boolean wasMinValue = false;
            if (millis < 0L) {
                builder.append("-");
                if (millis != Long.MIN_VALUE) {
                    millis = -millis;
                } else {
                    // Negating Long.MIN_VALUE overflows back to itself, so the day count is taken
                    // from Long.MAX_VALUE, which gives the same quotient by a day, and the flag
                    // marks the remainder for correction.
                    millis = Long.MAX_VALUE;
                    wasMinValue = true;
                }
            }

            if (millis >= 86400000L) {
                builder.append(millis / 86400000L);
                builder.append("d");
                millis %= 86400000L;
            }

            // Long.MIN_VALUE has no positive counterpart; use its exact remainder below one day
            if (wasMinValue) {
                // Traced through, Long.MIN_VALUE prints as -106751991167d7h12m55s808ms.
                millis = 25975808L;
            }

            if (millis >= 3600000L) {
                builder.append(millis / 3600000L);
                builder.append("h");
                millis %= 3600000L;
            }

            if (millis >= 60000L) {
                builder.append(millis / 60000L);
                builder.append("m");
                millis %= 60000L;
            }

            if (millis >= 1000L) {
                builder.append(millis / 1000L);
                builder.append("s");
                millis %= 1000L;
            }

            if (millis > 0L) {
                builder.append(millis);
                builder.append("ms");
            }

        }
    }
}
