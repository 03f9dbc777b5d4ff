package app.settings.state;

import app.analytics.events.AnalyticsEvents;

import com.selratia.base.gathering.GatheringContext;

import tracking.TrackedEvents;

/**
 * Shared analytics event sent on logout from the UI; it carries no per-use data, so one instance
 * is reused.
 */
public final class LogoutSettingItem extends AnalyticsEvents.AnalyticsEvent {
    public static final LogoutSettingItem INSTANCE;

    static {
        INSTANCE = new LogoutSettingItem(new AnalyticsEvents.EventName("logout"),
                new AnalyticsEvents.EventPayload(TrackedEvents.EventType.LOGOUT, GatheringContext.InteractionType.UI));
    }

    public LogoutSettingItem(final AnalyticsEvents.EventName eventName, final AnalyticsEvents.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}
