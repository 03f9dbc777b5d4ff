/*
 * Defines the "disabled_google_maps" analytics event. It pairs that event name with a payload made
 * of a GoogleMaps/disabledGoogleMaps named interaction and the UI interaction type. The shared
 * DISABLED constant is the ready-made instance, and the constructor simply forwards to the
 * combined-event base.
 */
package googlemaps;

import app.analytics.events.EmailSentimentEvent;
import com.selratia.base.gathering.GatheringContext;
import analytics.AnalyticsEvent;

public final class DisabledGoogleMapsSetting extends AnalyticsEvent.CombinedEvent {

    public static final DisabledGoogleMapsSetting DISABLED = new DisabledGoogleMapsSetting(
            new AnalyticsEvent.EventName("disabled_google_maps"),
            new AnalyticsEvent.EventPayload(
                    new EmailSentimentEvent("GoogleMaps", "disabledGoogleMaps"),
                    GatheringContext.InteractionType.UI
            )
    );

    public DisabledGoogleMapsSetting(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}
