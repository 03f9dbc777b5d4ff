/*
 * Signals that an email was sent, with no metadata; the name comes from the shared EventName enum.
 */
package app.analytics.events;

public final class EmailSentEmailEvent extends BaseAnalyticsEvent {
    @Override
    public final String name() {
        return AnalyticsEvent.EventName.EmailSentEmail.name();
    }
}
