/*
 * Roles an address can have on an email, each with a lowercase string that matches the kind values
 * read from EmailAssociation. Companion.fromValue parses that string, and isAddressee separates
 * TO, CC and BCC from the sender-side roles.
 */
package app.email;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.Intrinsics;

public enum RecipientType {
    TO("to"),
    CC("cc"),
    BCC("bcc"),
    FROM("from"),
    SENDER("sender"),
    REPLY_TO("reply_to"),
    INTERNAL_FORWARDED_FROM("internal_forwarded_from");

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    private final String value;

    private RecipientType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Depends on declaration order: ordinals 0 to 2 are TO, CC and BCC. Reordering or inserting
     * constants above them changes the result.
     */
    public final boolean isAddressee() {
        int ordinal = ordinal();
        return ordinal == 0 || ordinal == 1 || ordinal == 2;
    }

    public static final class Companion {
        /**
         * Matches each constant's value exactly and case-sensitively. For example, "reply_to"
         * gives REPLY_TO, while "CC" or an unknown string throws IllegalArgumentException with
         * that string as its message.
         */
        public static RecipientType fromValue(String str) {
            RecipientType recipientType;
            RecipientType[] values = RecipientType.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    recipientType = null;
                    break;
                }
                RecipientType recipientType2 = values[i];
                if (Intrinsics.areEqual(recipientType2.getValue(), str)) {
                    recipientType = recipientType2;
                    break;
                }
                i++;
            }
            if (recipientType != null) {
                return recipientType;
            }
            throw new IllegalArgumentException(str);
        }
    }
}
