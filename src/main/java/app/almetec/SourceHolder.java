package app.almetec;

/**
 * Holds one attribute parser factory as an immutable field.
 */
public final class SourceHolder {
    public final ParserFactory source;

    public SourceHolder(ParserFactory source) {
        this.source = source;
    }
}
