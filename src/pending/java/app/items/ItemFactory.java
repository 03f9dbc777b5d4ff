package app.items;

import com.selratia.base.gathering.Gathering;

import app.analytics.Analytics;

public final class ItemFactory {
    /**
     * Builds a UI-context payload whose event name is the label.
     */
    public static Analytics.EventPayload create(String label) {
        return new Analytics.EventPayload(new NamedOption(label, 0), Gathering.GatheringContext.UI);
    }
}
