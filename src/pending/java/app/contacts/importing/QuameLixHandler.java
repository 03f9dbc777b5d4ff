package app.contacts.importing;

import analytics.AnalyticsEvent;

/**
 * Handler for contacts-import analytics events, passing spec and options straight to the base
 * handler.
 */
public final class QuameLixHandler extends AnalyticsEvent.Handler {
    public QuameLixHandler(AnalyticsEvent.Spec spec, AnalyticsEvent.Options options) {
        super(spec, options);
    }
}
