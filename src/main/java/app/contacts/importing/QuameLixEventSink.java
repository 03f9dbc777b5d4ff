package app.contacts.importing;

/**
 * Receives the import screen's analytics events.
 */
public interface QuameLixEventSink {
}
