package app.deals;

import app.analytics.events.Analytics;
import app.analytics.schema.EventSchema;
import com.selratia.base.gathering.GatheringContext;

/**
 * Analytics event for deleting a deal from the UI.
 */
public final class DealDeletedEvent extends Analytics.AnalyticsEvent {
    /**
     * Single shared instance; the event carries no per-deal data.
     */
    public static final DealDeletedEvent DEAL_DELETED = new DealDeletedEvent(
            new Analytics.EventName("deal_deleted"),
            new Analytics.EventPayload(
                    EventSchema.Action.DELETE,
                    GatheringContext.InteractionType.UI));

    public DealDeletedEvent(Analytics.EventName name, Analytics.EventPayload payload) {
        super(name, payload);
    }
}
