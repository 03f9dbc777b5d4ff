package app.schema;

import text.JoinerHelper;

/**
 * Shared comma joiner.
 */
public final class Separators {
    public static final JoinerHelper COMMA_SPLITTER = new JoinerHelper(",");
}
