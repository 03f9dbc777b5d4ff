/*
 * Enumerates the two message directions and maps each one to the lowercase string code it is
 * stored under. It also offers a lookup from code back to constant and a static accessor for a
 * constant's code.
 */
package app.filters;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

import java.util.NoSuchElementException;

public enum MessageDirection {
    INCOMING("incoming"),
    OUTGOING("outgoing");

    private static final EnumEntries<MessageDirection> entries = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    private final String code;

    public static final class Companion {
        /**
         * Scans the constants in declaration order and returns the first whose code equals the
         * argument exactly, case included. A null or unknown code throws NoSuchElementException,
         * so "Incoming" fails while "incoming" returns INCOMING.
         */
        public final MessageDirection fromCode(String code) {
            for (MessageDirection direction : MessageDirection.values()) {
                if (direction.code.equals(code)) {
                    return direction;
                }
            }
            throw new NoSuchElementException("No direction with code " + code);
        }
    }

    MessageDirection(String code) {
        this.code = code;
    }

    public static final String codeOf(MessageDirection messageDirection) {
        return messageDirection.code;
    }
}
