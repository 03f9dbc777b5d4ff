package app.markdown;

/**
 * MarkdownConfig adding no theme settings; the caller picks the paragraph break flag.
 */
public final class PlainMarkdownConfig extends MarkdownConfig {
    public PlainMarkdownConfig(boolean trailingBreak) {
        super(trailingBreak);
    }
}
