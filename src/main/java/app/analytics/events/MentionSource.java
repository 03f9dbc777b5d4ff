/*
 * Names where a mention was made, each constant carrying the lowercase label that MentionEvent
 * writes as its source.
 */
package app.analytics.events;

public enum MentionSource {
    NOTE("note"),
    CALL("call"),
    VISIT("visit");

    private final String label;

    MentionSource(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
