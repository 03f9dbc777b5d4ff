/*
 * Single analytics event recorded when a deal's loss reason is saved. It is built once in the
 * static initializer with the name "deal_saved_loss_reason", the DealSavedLossReason type and a UI
 * interaction type.
 */
package app.deals4;

import analytics.AnalyticsEvent;

import com.selratia.base.gathering.GatheringContext;


public final class DealSavedLossReasonEvent extends AnalyticsEvent.CombinedEvent {
    /**
     * Assigned once when the class initializes; the public constructor still permits other
     * instances.
     */
    public static final DealSavedLossReasonEvent INSTANCE;

    static {
        AnalyticsEvent.EventName eventName = new AnalyticsEvent.EventName("deal_saved_loss_reason");
        app.analytics.events.AnalyticsEvent.Type eventType = app.analytics.events.AnalyticsEvent.Type.DealSavedLossReason;
        GatheringContext.InteractionType interactionType = GatheringContext.InteractionType.UI;
        INSTANCE = new DealSavedLossReasonEvent(eventName, new AnalyticsEvent.EventPayload(eventType, interactionType));
    }

    public DealSavedLossReasonEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}
