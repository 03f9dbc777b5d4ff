package app.consent;

import animation.listeners.j_2;

/**
 * Each constant's code is the string persisted under "maps_consent"; renaming a code makes values
 * stored earlier read back as UNKNOWN.
 */
public enum MapsConsent {
    UNKNOWN("unknown"),
    ENABLED("enabled"),
    DISABLED("disabled"),
    NOT_DECIDED_YET("not_decided_yet");

    private static final yu.a_2 ENTRIES = j_2.d(values());
    public static final Companion Companion = new Companion();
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
