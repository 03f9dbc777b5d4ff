/*
 * Lists the three ownership states of an email (owned private, owned public, not owned), each with
 * the snake_case string returned by getValue.
 */
package app.email;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum EmailOwnership {
    OWNED_PRIVATE("owned_private"),
    OWNED_PUBLIC("owned_public"),
    NOT_OWNED("not_owned");

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    private final String value;

    private EmailOwnership(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Companion {
    }
}
