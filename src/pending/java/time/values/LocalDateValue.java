package time.values;

import java.io.Serializable;

import org.joda.time.format.b_2;
import org.joda.time.format.g_2;

/**
 * Holds a raw long timestamp with a shared parser and printer for date values.
 */
public final class LocalDateValue implements Serializable {
    public long timestamp;

    public static final b_2 DATE_PARSER = g_2.e0;
    public static final b_2 DATE_PRINTER = g_2.F;
}
