package app.util;

/**
 * Small helpers over values and arrays that list rows use for their ids.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /**
     * The hash of a long value (as Long.hashCode), widened so that callers can mix it into a long
     * item id.
     */
    public static long hash(long value) {
        return Long.hashCode(value);
    }
}
