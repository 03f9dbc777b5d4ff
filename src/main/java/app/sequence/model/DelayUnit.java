/*
 * Lists the units a step delay is measured in, each with its lowercase JSON code.
 * Companion.fromCode maps a code back to a constant, ignoring case, and returns UNKNOWN when
 * nothing matches.
 */
package app.sequence.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum DelayUnit {
    WEEKDAYS("weekdays"),
    HOURS("hours"),
    UNKNOWN("unknown");

    /**
     * Created from values() at class initialisation and not read within this class.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();

    private final String code;


    DelayUnit(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Linear search over values() with a case-insensitive compare. "Hours" gives HOURS and
         * "days" gives UNKNOWN. A null code throws from checkNotNullParameter.
         */
        public static DelayUnit fromCode(String code) {
            Intrinsics.checkNotNullParameter(code, "code");
            DelayUnit delayUnit = null;
            DelayUnit[] values = DelayUnit.values();
            for (DelayUnit value : values) {
                if (StringsKt.equals(value.getCode(), code, true)) {
                    delayUnit = value;
                    break;
                }
            }
            return delayUnit == null ? DelayUnit.UNKNOWN : delayUnit;
        }
    }
}
