/*
 * Records a search phrase and the number of results it returned as an event named search.
 */
package app.analytics.events;

import com.google.gson.JsonObject;

public final class SearchEvent extends BaseAnalyticsEvent {

    public final String searchPhrase;
    public final int resultCount;

    public SearchEvent(final String searchPhrase, final int resultCount) {

        this.searchPhrase = searchPhrase;
        this.resultCount = resultCount;
    }

    @Override
    public final void addMetadata(final JsonObject metadata) {
        metadata.addProperty("search_phrase", searchPhrase);
        // The count is written as a JSON number.
        metadata.addProperty("search_results", resultCount);
    }

    @Override
    public final String name() {
        return "search";
    }
}
