/*
 * Pairs each contact type with a text code and offers a case-insensitive lookup that falls back to
 * UNKNOWN when no code matches.
 */
package app.sequence.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.enums.EnumEntries;
import kotlin.text.StringsKt;

public enum ContactType {
    LEAD("Lead"),
    UNKNOWN("unknown");

    public static final Lookup Companion;
    private static final EnumEntries $ENTRIES;
    private final String code;

    public static final class Lookup {
        /**
         * Example: "lead" and "LEAD" both match the code "Lead" because case is ignored. Any other
         * text returns UNKNOWN, through its own code or through the fallback.
         */
        public static ContactType fromCode(String code) {
            Intrinsics.checkNotNullParameter(code, "code");
            for (ContactType next : ContactType.values()) {
                if (StringsKt.equals(next.getCode(), code, true)) {
                    return next;
                }
            }
            return ContactType.UNKNOWN;
        }
    }

    static {
        Companion = new Lookup();
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }

    private ContactType(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}
