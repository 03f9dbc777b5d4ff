/*
 * Lists how an appointment's location was set. Each constant carries the title that toString
 * returns for metadata.
 */
package app.analytics.events;

public enum LocationChoice {
    USE_ATTENDEES_LOCATION("Use Attendees Location"),
    EDITED("Edited"),
    NOT_SET("Not Set");

    private final String title;

    LocationChoice(String title) {
        this.title = title;
    }

    @Override
    public final String toString() {
        return this.title;
    }
}
