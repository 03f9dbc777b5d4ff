package app.filters;

import animation.listeners.EnumEntries;
import enums.EnumEntryList;

/**
 * Message direction, with each constant holding a lowercase code string.
 */
public enum MessageDirection {
    INCOMING("incoming"),
    OUTGOING("outgoing");

    private static final EnumEntryList<MessageDirection> entries = EnumEntries.entriesOf(values());
    public static final Companion Companion = new Companion();
    private final String code;

    public static final class Companion {
    }

    MessageDirection(String code) {
        this.code = code;
    }

    /**
     * Throws NullPointerException when given null.
     */
    public static final String codeOf(MessageDirection messageDirection) {
        return messageDirection.code;
    }
}
