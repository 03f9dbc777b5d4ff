/*
 * Analytics event name task_updated, shared through the EVENT singleton.
 */
package app.hilt2;

import analytics.AnalyticsEvent;

public final class AppStores extends AnalyticsEvent.EventName {
    public static final AppStores EVENT = new AppStores("task_updated");

    public AppStores(String str) {
        super(str);
    }
}
