package app.leads2;

import analytics.AnalyticsEvent;

import tracking.TrackingEvent;

import com.selratia.base.gathering.GatheringContext;

public final class LeadDeletedMessage extends AnalyticsEvent.CombinedEvent {
    /**
     * Shared event that reports a lead deletion as a UI delete action.
     */
    public static final LeadDeletedMessage LEAD_DELETED = new LeadDeletedMessage(new AnalyticsEvent.EventName("lead_deleted"), new AnalyticsEvent.EventPayload(TrackingEvent.Action.DELETE, GatheringContext.InteractionType.UI));

    public LeadDeletedMessage(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}
