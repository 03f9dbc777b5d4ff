/*
 * Shared analytics event named email_forwarded, recorded as a send action from a UI interaction,
 * with INSTANCE as the ready-made value to report.
 */
package com.selratia.base.ui.emails;

import com.selratia.base.gathering.GatheringContext;

import analytics.AnalyticsEvent;

public final class EmailForwardedEvent extends AnalyticsEvent.CombinedEvent {
    public static final EmailForwardedEvent INSTANCE = new EmailForwardedEvent(new AnalyticsEvent.EventName("email_forwarded"),
            new AnalyticsEvent.EventPayload(app.analytics.events.AnalyticsEvent.Action.SEND, GatheringContext.InteractionType.UI));

    public EmailForwardedEvent(AnalyticsEvent.EventName name, AnalyticsEvent.EventPayload payload) {
        super(name, payload);
    }
}
