/*
 * Named analytics event with its parameters, used by StickyNameFilterPresenter to report searches.
 */
package app.nameFilter;

import analytics.AnalyticsParams;

public final class AnalyticsEvent extends analytics.AnalyticsEvent.EventName {

    public AnalyticsEvent(String name, AnalyticsParams params) {
        super(name, params);
    }
}
