package com.selratia.base.ui.emails;

import analytics.Tracking.AnalyticsEvent;
import analytics.Tracking.EventName;
import analytics.Tracking.EventPayload;

import com.selratia.base.gathering.Interaction.InteractionType;

import events.EventProperties.Action;

/**
 * Analytics event for sending a new email, tagged as a send action from the UI.
 */
public final class EmailSentEvent extends AnalyticsEvent {
    /**
     * Shared single instance; the event name and payload never change.
     */
    public static final EmailSentEvent SENT_EVENT = new EmailSentEvent(new EventName("email_sent"), new EventPayload(Action.SEND, InteractionType.UI));

    public EmailSentEvent(EventName eventName, EventPayload eventPayload) {
        super(eventName, eventPayload);
    }

}
