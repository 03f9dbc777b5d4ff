package app.leads2;

import events.AnalyticsEvents;

import tracking.TrackingEvent;

import com.selratia.base.gathering.GatheringContext;

public final class LeadDeletedMessage extends AnalyticsEvents.AnalyticsEvent {
    /**
     * Shared event that reports a lead deletion as a UI delete action.
     */
    public static final LeadDeletedMessage LEAD_DELETED = new LeadDeletedMessage(new AnalyticsEvents.EventName("lead_deleted"), new AnalyticsEvents.EventPayload(TrackingEvent.Action.DELETE, GatheringContext.InteractionType.UI));

    public LeadDeletedMessage(AnalyticsEvents.EventName eventName, AnalyticsEvents.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}
