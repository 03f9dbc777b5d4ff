/*
 * Subclass of AnalyticsEvent.EventName that adds no behaviour and only passes a name and
 * AnalyticsParams to its superclass.
 */
package search;

import analytics.AnalyticsEvent;
import analytics.AnalyticsParams;

public final class SearchResultAdapter extends AnalyticsEvent.EventName {
    public SearchResultAdapter(String name, AnalyticsParams analyticsParams) {
        super(name, analyticsParams);
    }
}
