package app.ui.main;

import app.tracking.AnalyticsEvents;

/**
 * Analytics event that passes its name and payload straight to the base class.
 */
public final class ContextAwareAdapter extends AnalyticsEvents.AnalyticsEvent {

    public ContextAwareAdapter(AnalyticsEvents.EventName eventName, AnalyticsEvents.EventPayload payload) {
        super(eventName, payload);
    }

}
