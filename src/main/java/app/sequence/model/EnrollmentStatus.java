/*
 * Lists an enrollment's states, each with a lowercase text code. Lookup.fromCode scans the
 * constants, matching ignoring case, and returns UNKNOWN when no code matches.
 */
package app.sequence.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.enums.EnumEntries;
import kotlin.text.StringsKt;

public enum EnrollmentStatus {
    ACTIVE("active"),
    ON_HOLD("on_hold"),
    FINISHED("finished"),
    UNKNOWN("unknown");

    public static final Lookup Companion;
    private static final EnumEntries $ENTRIES;
    private final String code;

    public static final class Lookup {
        /**
         * Example: "On_Hold" matches ON_HOLD because case is ignored, while "paused" matches
         * nothing and returns UNKNOWN. A null code is rejected before the scan.
         */
        public static EnrollmentStatus fromCode(String code) {
            Intrinsics.checkNotNullParameter(code, "code");
            for (EnrollmentStatus next : EnrollmentStatus.values()) {
                if (StringsKt.equals(next.getCode(), code, true)) {
                    return next;
                }
            }
            return EnrollmentStatus.UNKNOWN;
        }
    }

    static {
        Companion = new Lookup();
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }

    private EnrollmentStatus(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}
