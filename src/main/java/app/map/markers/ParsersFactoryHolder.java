/*
 * Carries a single ParserFactory in a public final field for other code to read.
 */
package app.map.markers;

import app.almetec.ParserFactory;

public final class ParsersFactoryHolder {
    public final ParserFactory parsersFactory;

    public ParsersFactoryHolder(ParserFactory parsersFactory) {
        this.parsersFactory = parsersFactory;
    }
}
