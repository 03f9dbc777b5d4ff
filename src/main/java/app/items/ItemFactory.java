/*
 * Builds a UI-interaction EventPayload whose named option carries the given label with kind 0.
 */
package app.items;

import com.selratia.base.gathering.GatheringContext;

import analytics.AnalyticsEvent;

public final class ItemFactory {
    public static AnalyticsEvent.EventPayload create(String label) {
        return new AnalyticsEvent.EventPayload(new NamedOption(label, 0), GatheringContext.InteractionType.UI);
    }
}
