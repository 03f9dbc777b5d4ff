/*
 * Three mailbox tabs, each with a fixed string; Companion.fromValue maps a string back to its tab
 * by exact match and throws IllegalArgumentException for any other text. SENT's string is
 * "outbox", so a tab's name and its value can differ.
 */
package app.email;

import kotlin.jvm.internal.Intrinsics;

public enum EmailTab {
    INBOX("inbox"),
    SENT("outbox"),
    ARCHIVED("archived");

    public static final Companion Companion = new Companion();
    private final String value;

    public static final class Companion {
        public static EmailTab fromValue(String str) {
            EmailTab found = null;
            for (EmailTab tab : EmailTab.values()) {
                // The comparison is null-safe; a null input matches no tab and reaches the throw.
                if (Intrinsics.areEqual(tab.getValue(), str)) {
                    found = tab;
                    break;
                }
            }
            if (found != null) {
                return found;
            }
            throw new IllegalArgumentException(str);
        }
    }

    EmailTab(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
