/*
 * Two email directions, each paired with a fixed lowercase string that getValue returns.
 */
package app.email;

public enum EmailDirection {
    INCOMING("incoming"),
    OUTGOING("outgoing");

    public static final Companion Companion = new Companion();
    private final String value;

    public static final class Companion {
    }

    EmailDirection(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
