/*
 * Named analytics event type; SettingsNavigationAction creates it as user_forced_sync with a data
 * connection parameter.
 */
package app.settings.state;

import analytics.AnalyticsEvent;
import analytics.AnalyticsParams;

public final class UserForcedSyncEvent extends AnalyticsEvent.EventName {
    public UserForcedSyncEvent(String str, AnalyticsParams analyticsParams) {
        super(str, analyticsParams);
    }
}
