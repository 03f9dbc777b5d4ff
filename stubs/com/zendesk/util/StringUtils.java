// Stand-in for the unserved java-common StringUtils (null-safe string helpers), written from its callers.
package com.zendesk.util;

import java.util.Collection;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean hasLength(String text) {
        return !isEmpty(text);
    }

    public static boolean hasLengthMany(String... texts) {
        if (texts == null) {
            return false;
        }
        for (String text : texts) {
            if (!hasLength(text)) {
                return false;
            }
        }
        return true;
    }

    /** The text itself, or "" in place of null. */
    public static String ensureEmpty(String text) {
        return text == null ? "" : text;
    }

    public static boolean isNumeric(String text) {
        if (isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String toCsvString(String... values) {
        StringBuilder builder = new StringBuilder();
        if (values != null) {
            for (String value : values) {
                if (hasLength(value)) {
                    if (builder.length() > 0) {
                        builder.append(',');
                    }
                    builder.append(value);
                }
            }
        }
        return builder.toString();
    }

    public static String toCsvString(long... values) {
        StringBuilder builder = new StringBuilder();
        if (values != null) {
            for (long value : values) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(value);
            }
        }
        return builder.toString();
    }

    public static String toCsvString(Collection<?> values) {
        StringBuilder builder = new StringBuilder();
        if (values != null) {
            for (Object value : values) {
                if (value != null) {
                    if (builder.length() > 0) {
                        builder.append(',');
                    }
                    builder.append(value);
                }
            }
        }
        return builder.toString();
    }
}
