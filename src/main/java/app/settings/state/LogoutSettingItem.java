/*
 * Logout analytics event, held as one shared instance.
 */
package app.settings.state;

import analytics.AnalyticsEvent;

import com.selratia.base.gathering.GatheringContext;


public final class LogoutSettingItem extends AnalyticsEvent.CombinedEvent {
    public static final LogoutSettingItem INSTANCE;

    static {
        // Built once at class load with the event name "logout", the LOGOUT type and UI as the
        // interaction type.
        INSTANCE = new LogoutSettingItem(new AnalyticsEvent.EventName("logout"),
                new AnalyticsEvent.EventPayload(app.analytics.events.AnalyticsEvent.Type.LOGOUT, GatheringContext.InteractionType.UI));
    }

    public LogoutSettingItem(final AnalyticsEvent.EventName eventName, final AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}
