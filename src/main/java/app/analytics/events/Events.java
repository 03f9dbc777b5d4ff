/*
 * Holds one event type name, EmailSawCommunicationSLFUX, in a nested enum.
 */
package app.analytics.events;

public final class Events {

    public enum Type {
        EmailSawCommunicationSLFUX
    }
}
