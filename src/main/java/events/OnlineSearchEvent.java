package events;

import app.analytics.events.BaseAnalyticsEvent;

import com.google.gson.JsonObject;

/**
 * An online search for a record that is not on the device: found, or missed after the given
 * time in milliseconds (null when it was found).
 */
public final class OnlineSearchEvent extends BaseAnalyticsEvent {

    public Long elapsedMillis;

    @Override
    public final void addMetadata(JsonObject metadata) {
        metadata.addProperty("found", elapsedMillis == null);
        metadata.addProperty("elapsed_ms", elapsedMillis);
    }

    @Override
    public final String name() {
        return "OnlineSearch";
    }
}
