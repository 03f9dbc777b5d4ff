/*
 * Reports a search interaction named by prefixing its type with "Search", so EnteredSearchBox
 * gives "SearchEnteredSearchBox", with an optional box-shown flag.
 */
package app.analytics.events;

import com.google.gson.JsonObject;

public final class SearchInteractionEvent extends BaseAnalyticsEvent {
    public final SearchEventType type;
    public final Boolean searchBoxShown;

    public enum SearchEventType {
        Entered,
        EnteredSearchBox,
        SelectedAll,
        ClearedAll
    }

    public SearchInteractionEvent(SearchEventType type, Boolean searchBoxShown) {
        this.type = type;
        this.searchBoxShown = searchBoxShown;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        // A null flag leaves the key out instead of writing false.
        if (searchBoxShown != null) {
            metadata.addProperty("Search Box Shown", searchBoxShown);
        }
    }

    @Override
    public final String name() {
        return "Search" + type.name();
    }
}
