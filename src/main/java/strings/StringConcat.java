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
}
