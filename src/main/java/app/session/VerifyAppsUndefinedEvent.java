/*
 * Singleton analytics payload whose INSTANCE pairs GatheringEvent type 2, named
 * "HasVerifyAppsUndefined", with the SYSTEM interaction type; the public constructor accepts other
 * events too.
 */
package app.session;

import com.selratia.base.gathering.GatheringContext;

import analytics.AnalyticsEvent;

import app.analytics.events.NamedEvent;

public final class VerifyAppsUndefinedEvent extends AnalyticsEvent.EventPayload {

    public static final VerifyAppsUndefinedEvent INSTANCE = new VerifyAppsUndefinedEvent(new GatheringEvent(2),
            GatheringContext.InteractionType.SYSTEM);

    public VerifyAppsUndefinedEvent(NamedEvent event, GatheringContext.InteractionType interactionType) {
        super(event, interactionType);
    }

}
