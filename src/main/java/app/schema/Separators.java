/*
 * Provides a shared Guava Joiner that joins parts with commas.
 */
package app.schema;

import com.google.common.base.Joiner;

public final class Separators {
    public static final Joiner COMMA_SPLITTER = Joiner.on(",");
}
