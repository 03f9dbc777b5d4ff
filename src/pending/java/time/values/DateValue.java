package time.values;

import java.io.Serializable;

import org.joda.time.format.b_2;
import org.joda.time.format.g_2;

/**
 * Holds a raw long timestamp with its own parser and printer, each derived via m().
 */
public final class DateValue implements Serializable {
    public long timestamp;

    public static final b_2 DATE_PARSER = g_2.a0.m();
    public static final b_2 DATE_PRINTER = g_2.o.m();
}
