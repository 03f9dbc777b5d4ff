package app.text;

/**
 * Text helpers of the name filter: the typed text as the filter matches it, and the filter as the
 * filter event reports it.
 */
public final class FuxListener {

    /**
     * The typed text without surrounding white space, so a filter of blanks matches everything.
     */
    public static String normalizeFilter(String text) {
        return text.trim();
    }

    /**
     * The normalized filter text as it is reported.
     */
    public static String toFilter(String filterText) {
        return filterText;
    }
}
