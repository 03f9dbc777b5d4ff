/*
 * Defines one shared analytics event that pairs the name "lead_saved_unqualified_reason" with a
 * LeadSavedUnqualifiedReason payload tagged as a UI interaction.
 */
package app.gathering.loaders;

import analytics.AnalyticsEvent;


import com.selratia.base.gathering.GatheringContext;

public final class LeadSavedUnqualifiedReasonConfig extends AnalyticsEvent.CombinedEvent {
    /**
     * Built once when the class loads; the public constructor still allows other name and payload
     * pairs.
     */
    public static final LeadSavedUnqualifiedReasonConfig instance = new LeadSavedUnqualifiedReasonConfig(new AnalyticsEvent.EventName("lead_saved_unqualified_reason"), new AnalyticsEvent.EventPayload(app.analytics.events.AnalyticsEvent.Type.LeadSavedUnqualifiedReason, GatheringContext.InteractionType.UI));

    public LeadSavedUnqualifiedReasonConfig(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}
