/*
 * An event payload that forwards its named interaction and interaction type unchanged to the base
 * payload, adding no fields of its own.
 */
package googlemaps;

import app.analytics.events.NamedEvent;
import com.selratia.base.gathering.GatheringContext;
import analytics.AnalyticsEvent;

public final class GoogleMapsGatheringEvent extends AnalyticsEvent.EventPayload {
    public GoogleMapsGatheringEvent(
            NamedEvent namedInteraction,
            GatheringContext.InteractionType interactionType
    ) {
        super(namedInteraction, interactionType);
    }
}
