/*
 * Lists the reasons an automated email can fail, each paired with a lowercase text code.
 * Lookup.fromCode maps a code back to its constant by scanning every constant in declaration
 * order. It compares ignoring case and returns the first match. A code that matches none falls
 * back to UNKNOWN, so the lookup never returns null.
 */
package app.sequence.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.enums.EnumEntries;
import kotlin.text.StringsKt;

public enum AutomatedEmailFailureReason {
    UNKNOWN("unknown"),
    SENDOUT_LIMITED("sendout_limited"),
    RECIPIENT_INVALID("recipient_invalid"),
    AUTH("auth"),
    MISSING_MERGE_TAGS("missing_merge_tags"),
    ATTACHMENT_LIMIT_EXCEEDED("attachment_limit_exceeded"),
    SENDOUT_DISABLED("sendout_disabled"),
    QUOTA_EXCEEDED("quota_exceeded");

    public static final Lookup Companion;
    private static final EnumEntries $ENTRIES;
    private final String code;

    public static final class Lookup {
        /**
         * Example: "AUTH" matches the code "auth" because case is ignored, while "bounced" matches
         * nothing and returns UNKNOWN. A null code is rejected by the parameter check before the
         * scan starts.
         */
        public static AutomatedEmailFailureReason fromCode(String code) {
            Intrinsics.checkNotNullParameter(code, "code");
            for (AutomatedEmailFailureReason next : AutomatedEmailFailureReason.values()) {
                if (StringsKt.equals(next.getCode(), code, true)) {
                    return next;
                }
            }
            return AutomatedEmailFailureReason.UNKNOWN;
        }
    }

    static {
        Companion = new Lookup();
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }

    private AutomatedEmailFailureReason(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}
