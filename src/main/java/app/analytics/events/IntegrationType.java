/*
 * Lists integrations with the readable label written to event metadata, e.g. CALENDAR gives
 * "Calendar Integration".
 */
package app.analytics.events;

public enum IntegrationType {
    TELEPHONY("Telephony Integration"),
    CONTACTS("Contacts Integration"),
    CALENDAR("Calendar Integration");

    private final String readableName;

    private IntegrationType(final String readableName) {
        this.readableName = readableName;
    }

    public final String getReadableName() {
        return this.readableName;
    }
}
