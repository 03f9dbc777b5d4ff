/*
 * Analytics event for deleting a deal; DEAL_DELETED is a ready-made instance named deal_deleted,
 * carrying a DELETE action from a UI interaction.
 */
package app.deals;

import analytics.AnalyticsEvent;
import com.selratia.base.gathering.GatheringContext;

public final class DealDeletedEvent extends AnalyticsEvent.CombinedEvent {
    public static final DealDeletedEvent DEAL_DELETED = new DealDeletedEvent(
            new AnalyticsEvent.EventName("deal_deleted"),
            new AnalyticsEvent.EventPayload(
                    app.analytics.events.AnalyticsEvent.Action.DELETE,
                    GatheringContext.InteractionType.UI));

    public DealDeletedEvent(AnalyticsEvent.EventName name, AnalyticsEvent.EventPayload payload) {
        super(name, payload);
    }
}
