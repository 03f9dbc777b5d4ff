package helpers;

import com.google.common.base.Joiner;

/**
 * Small shared steps of the content handlers.
 */
public final class Helpers {
    private Helpers() {
    }

    /** True when type is base or one of its subtypes. */
    public static boolean isSubtype(Class<?> type, Class<?> base) {
        return base.isAssignableFrom(type);
    }

    /** The ids joined with commas, for a raw IN list. */
    public static String joinIds(Iterable<?> ids) {
        return Joiner.on(",").join(ids);
    }
}
