/*
 * Supplies an event name; SettingsChangeEvent casts implementers to Enum.
 */
package app.analytics.events;

public interface NamedEvent {
    String name();
}
