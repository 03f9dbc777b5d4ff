/*
 * Defines the "enabled_google_maps" analytics event. It pairs that event name with a payload made
 * of a GoogleMaps/enabledGoogleMaps named interaction and the UI interaction type. The shared
 * ENABLED constant is the ready-made instance, and the constructor forwards to the combined-event
 * base.
 */
package googlemaps;

import app.analytics.events.EmailSentimentEvent;
import com.selratia.base.gathering.GatheringContext;
import analytics.AnalyticsEvent;

public final class EnabledGoogleMapsSetting extends AnalyticsEvent.CombinedEvent {

    public static final EnabledGoogleMapsSetting ENABLED = new EnabledGoogleMapsSetting(
            new AnalyticsEvent.EventName("enabled_google_maps"),
            new AnalyticsEvent.EventPayload(
                    new EmailSentimentEvent("GoogleMaps", "enabledGoogleMaps"),
                    GatheringContext.InteractionType.UI
            )
    );

    public EnabledGoogleMapsSetting(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}
