package app.sequence.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.enums.EnumEntries;
import kotlin.text.StringsKt;

/**
 * Reason a step failed, matched by its string code.
 */
public enum FailureReason2 {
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
         * Matches the code ignoring case; any code that is not listed gives UNKNOWN, which also
         * serves as the default.
         */
        public static FailureReason2 fromCode(String code) {
            Intrinsics.checkNotNullParameter(code, "code");
            for (FailureReason2 next : FailureReason2.values()) {
                if (StringsKt.equals(next.getCode(), code, true)) {
                    return next;
                }
            }
            return FailureReason2.UNKNOWN;
        }
    }

    static {
        Companion = new Lookup();
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }

    private FailureReason2(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}
