package strings;

public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * The number goes after the text, as in "More produced than requested: -2".
     */
    public static String concat(long value, String prefix) {
        return prefix + value;
    }

    /**
     * Any value goes after the text, as in "Error occurred when updating note: uri=" and the uri.
     */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }
}
