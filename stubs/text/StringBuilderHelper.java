// Stand-in for the shrinker's outlined StringBuilder helpers (renamed package "text" and its kin): append a value and a closing part, return the text.
package text;

public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    private static String close(StringBuilder sb, Object value, Object end) {
        return sb.append(value).append(end).toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object value, Object end) {
        return close(sb, value, end);
    }

    public static String appendAndClose(StringBuilder sb, Object value, Object end) {
        return close(sb, value, end);
    }

    public static String appendAndToString(StringBuilder sb, Object value, Object end) {
        return close(sb, value, end);
    }

    public static String appendBooleanAndChar(StringBuilder sb, Object value, Object end) {
        return close(sb, value, end);
    }

    public static String appendClosing(StringBuilder sb, Object value, Object end) {
        return close(sb, value, end);
    }

    public static String appendIndexAndChar(StringBuilder sb, Object value, Object end) {
        return close(sb, value, end);
    }

    public static String appendInt(StringBuilder sb, Object value, Object end) {
        return close(sb, value, end);
    }

    public static String appendIntAndChar(StringBuilder sb, Object value, Object end) {
        return close(sb, value, end);
    }

    public static String appendIntAndClose(StringBuilder sb, Object value, Object end) {
        return close(sb, value, end);
    }

    public static String appendIntAndString(StringBuilder sb, Object value, Object end) {
        return close(sb, value, end);
    }

    public static String appendLast(StringBuilder sb, Object value, Object end) {
        return close(sb, value, end);
    }

    public static String appendLong(StringBuilder sb, Object value, Object end) {
        return close(sb, value, end);
    }

    public static String appendSetAndChar(StringBuilder sb, Object value, Object end) {
        return close(sb, value, end);
    }

    public static String appendToString(StringBuilder sb, Object value, Object end) {
        return close(sb, value, end);
    }

    public static String appendWithSuffix(StringBuilder sb, Object value, Object end) {
        return close(sb, value, end);
    }

    public static String build(StringBuilder sb, Object value, Object end) {
        return close(sb, value, end);
    }

    public static String joinInt(StringBuilder sb, Object value, Object end) {
        return close(sb, value, end);
    }

    public static String joinLong(StringBuilder sb, Object value, Object end) {
        return close(sb, value, end);
    }

    public static String joinString(StringBuilder sb, Object value, Object end) {
        return close(sb, value, end);
    }
}
