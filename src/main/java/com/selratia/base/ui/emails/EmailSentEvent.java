/*
 * Defines the analytics event for sending an email: a combined event named email_sent, carrying a
 * SEND action from a UI interaction.
 */
package com.selratia.base.ui.emails;

import analytics.AnalyticsEvent.CombinedEvent;
import analytics.AnalyticsEvent.EventName;
import analytics.AnalyticsEvent.EventPayload;

import com.selratia.base.gathering.GatheringContext.InteractionType;

import app.analytics.events.AnalyticsEvent.Action;

public final class EmailSentEvent extends CombinedEvent {
    /**
     * A single shared instance built at class load, so callers need not construct one.
     */
    public static final EmailSentEvent SENT_EVENT = new EmailSentEvent(new EventName("email_sent"), new EventPayload(Action.SEND, InteractionType.UI));

    public EmailSentEvent(EventName eventName, EventPayload eventPayload) {
        super(eventName, eventPayload);
    }

}
