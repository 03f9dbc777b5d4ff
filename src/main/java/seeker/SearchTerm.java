package seeker;

/**
 * One token of a search phrase as the full-text query reads it.
 */
public final class SearchTerm {
    /** Whether a token is a whole quoted phrase, opens or closes one, or is a bare word. */
    public enum TokenType {
        PHRASE, START_OF_PHRASE, END_OF_PHRASE, WORD
    }

    /** The token without the double quotes that delimit the MATCH argument. */
    public static String escape(String token) {
        return token.replace("\"", "");
    }

    private SearchTerm() {
    }
}
