/*
 * Singleton analytics payload whose INSTANCE pairs GatheringEvent type 1, named
 * "HasVerifyAppsEnabled", with the SYSTEM interaction type; the public constructor accepts other
 * events too.
 */
package app.session;

import com.selratia.base.gathering.GatheringContext;

import analytics.AnalyticsEvent;

import app.analytics.events.NamedEvent;

public final class VerifyAppsEnabledEvent extends AnalyticsEvent.EventPayload {

    public static final VerifyAppsEnabledEvent INSTANCE = new VerifyAppsEnabledEvent(new GatheringEvent(1),
            GatheringContext.InteractionType.SYSTEM);

    public VerifyAppsEnabledEvent(NamedEvent event, GatheringContext.InteractionType interactionType) {
        super(event, interactionType);
    }

}
