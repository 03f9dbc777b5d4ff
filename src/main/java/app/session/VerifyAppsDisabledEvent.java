/*
 * Singleton analytics payload whose INSTANCE pairs GatheringEvent type 0, named
 * "HasVerifyAppsDisabled", with the SYSTEM interaction type; the public constructor accepts other
 * events too.
 */
package app.session;

import com.selratia.base.gathering.GatheringContext;

import analytics.AnalyticsEvent;

import app.analytics.events.NamedEvent;

public final class VerifyAppsDisabledEvent extends AnalyticsEvent.EventPayload {

    public static final VerifyAppsDisabledEvent INSTANCE = new VerifyAppsDisabledEvent(new GatheringEvent(0),
            GatheringContext.InteractionType.SYSTEM);

    public VerifyAppsDisabledEvent(NamedEvent event, GatheringContext.InteractionType interactionType) {
        super(event, interactionType);
    }

}
