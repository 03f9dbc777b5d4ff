/*
 * Lists the map consent states, each paired with the string code that ConsentStore writes to
 * preferences and matches against on read.
 */
package app.consent;

import kotlin.enums.EnumEntriesKt;

public enum MapsConsent {
    UNKNOWN("unknown"),
    ENABLED("enabled"),
    DISABLED("disabled"),
    NOT_DECIDED_YET("not_decided_yet");

    private static final kotlin.enums.EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    /**
     * Codes are distinct, so a stored code maps back to exactly one constant.
     */
    private final String code;

    private MapsConsent(String str) {
        this.code = str;
    }

    public final String getCode() {
        return this.code;
    }

    public static final class Companion {
    }
}
