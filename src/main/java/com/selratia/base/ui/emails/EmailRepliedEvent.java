/*
 * Defines the analytics event for replying to an email: a combined event named email_replied,
 * carrying a SEND action from a UI interaction.
 */
package com.selratia.base.ui.emails;

import analytics.AnalyticsEvent.CombinedEvent;
import analytics.AnalyticsEvent.EventName;
import analytics.AnalyticsEvent.EventPayload;

import com.selratia.base.gathering.GatheringContext.InteractionType;

import app.analytics.events.AnalyticsEvent.Action;

public final class EmailRepliedEvent extends CombinedEvent {
    /**
     * One shared instance, built when the class loads, that callers can log directly.
     */
    public static final EmailRepliedEvent REPLIED_EVENT = new EmailRepliedEvent(new EventName("email_replied"), new EventPayload(Action.SEND, InteractionType.UI));

    public EmailRepliedEvent(EventName eventName, EventPayload eventPayload) {
        super(eventName, eventPayload);
    }

}
