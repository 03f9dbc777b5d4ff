/*
 * Single analytics event recorded when a deal's unqualified reason is saved. It is created in the
 * static initializer with the name "deal_saved_unqualified_reason", the matching event type and a
 * UI interaction type.
 */
package app.deals4;

import analytics.AnalyticsEvent;

import com.selratia.base.gathering.GatheringContext;


public final class DealSavedUnqualifiedReasonEvent extends AnalyticsEvent.CombinedEvent {
    /**
     * Set once during class initialization; the public constructor can still build further
     * instances.
     */
    public static final DealSavedUnqualifiedReasonEvent INSTANCE;

    static {
        AnalyticsEvent.EventName eventName = new AnalyticsEvent.EventName("deal_saved_unqualified_reason");
        app.analytics.events.AnalyticsEvent.Type eventType = app.analytics.events.AnalyticsEvent.Type.DealSavedUnqualifiedReason;
        GatheringContext.InteractionType interactionType = GatheringContext.InteractionType.UI;
        INSTANCE = new DealSavedUnqualifiedReasonEvent(eventName, new AnalyticsEvent.EventPayload(eventType, interactionType));
    }

    public DealSavedUnqualifiedReasonEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}
