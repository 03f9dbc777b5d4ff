/*
 * Lists a step's execution states, each with a lowercase text code. Lookup.fromCode scans the
 * constants, matching ignoring case, and returns UNKNOWN when no code matches.
 */
package app.sequence.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.enums.EnumEntries;
import kotlin.text.StringsKt;

public enum ExecutionStatus {
    SCHEDULED("scheduled"),
    IN_PROGRESS("in_progress"),
    COMPLETED("completed"),
    BLOCKED("blocked"),
    CANCELLED("cancelled"),
    UNKNOWN("unknown");

    public static final Lookup Companion;
    private static final EnumEntries $ENTRIES;
    private final String code;

    public static final class Lookup {
        /**
         * Example: "Cancelled" matches CANCELLED because case is ignored, while "failed" matches
         * nothing and returns UNKNOWN. A null code is rejected before the scan.
         */
        public static ExecutionStatus fromCode(String code) {
            Intrinsics.checkNotNullParameter(code, "code");
            for (ExecutionStatus next : ExecutionStatus.values()) {
                if (StringsKt.equals(next.getCode(), code, true)) {
                    return next;
                }
            }
            return ExecutionStatus.UNKNOWN;
        }
    }

    static {
        Companion = new Lookup();
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }

    private ExecutionStatus(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}
