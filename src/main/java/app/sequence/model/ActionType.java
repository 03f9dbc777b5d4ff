/*
 * Lists the kinds of step action, each with the lowercase code used in JSON. Companion.fromCode
 * turns a code string back into a constant, ignoring case. Any code that matches no constant falls
 * back to UNKNOWN.
 */
package app.sequence.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ActionType {
    AUTOMATED_EMAIL("automated_email"),
    TASK("task"),
    UNKNOWN("unknown");

    /**
     * Built from values() when the enum is initialised; nothing in this class reads it.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();

    private final String code;


    ActionType(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Scans values() in declaration order and returns the first constant whose code matches
         * ignoring case. "TASK" gives TASK, "Automated_Email" gives AUTOMATED_EMAIL, and an
         * unmatched "call" gives UNKNOWN. A null code is rejected with an exception before the
         * scan.
         */
        public static ActionType fromCode(String code) {
            Intrinsics.checkNotNullParameter(code, "code");
            ActionType actionType = null;
            ActionType[] values = ActionType.values();
            for (ActionType value : values) {
                if (StringsKt.equals(value.getCode(), code, true)) {
                    actionType = value;
                    break;
                }
            }
            // UNKNOWN is both a matchable code ("unknown") and the fallback, so both cases return
            // the same constant.
            return actionType == null ? ActionType.UNKNOWN : actionType;
        }
    }
}
