package app.analytics.events;

import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * The name filter of a list was changed: the typed filter and the list it filters.
 */
public final class FilterEvent extends BaseAnalyticsEvent {

    public enum Origin {
        CONTACT,
        LEAD,
        DEAL
    }

    public final String filter;
    public final Origin origin;

    public FilterEvent(String filter, Origin origin) {
        this.filter = filter;
        this.origin = origin;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        metadata.addProperty("filter", this.filter);
        metadata.addProperty("origin", this.origin.name().toLowerCase(Locale.US));
    }

    @Override
    public final String name() {
        return "filter";
    }
}
