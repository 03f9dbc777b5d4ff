package analytics;

import app.analytics.events.NamedEvent;

/**
 * Event names reported for feature interactions.
 */
public final class Features {

    public enum Name implements NamedEvent {
        MinimapClickOn,
        MinimapDirectionsClick,
        MinimapLogAVisitClick
    }
}
