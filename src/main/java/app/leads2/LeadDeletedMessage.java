/*
 * Declares the analytics event sent when a lead is deleted: name "lead_deleted", a DELETE action
 * and a UI interaction type, shared through LEAD_DELETED.
 */
package app.leads2;

import analytics.AnalyticsEvent;


import com.selratia.base.gathering.GatheringContext;

public final class LeadDeletedMessage extends AnalyticsEvent.CombinedEvent {
    public static final LeadDeletedMessage LEAD_DELETED = new LeadDeletedMessage(new AnalyticsEvent.EventName("lead_deleted"), new AnalyticsEvent.EventPayload(app.analytics.events.AnalyticsEvent.Action.DELETE, GatheringContext.InteractionType.UI));

    public LeadDeletedMessage(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}
