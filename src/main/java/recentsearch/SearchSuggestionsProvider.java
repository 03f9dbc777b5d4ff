/*
 * Picks the suggestion stream for a search phrase: a full search for phrases long enough after
 * trimming, otherwise the recently visited items. The choice is made once per call to suggest.
 */
package recentsearch;

import rx.Observable;

import com.selratia.base.ui.search.search_bar.RecentlyVisitedSource;
import com.selratia.base.ui.search.search_bar.SearchSource;
import com.selratia.base.ui.search.search_bar.SearchViewState;

import kotlin.text.StringsKt;

public final class SearchSuggestionsProvider implements SearchSuggestionsSource {
    public final SearchSource searchSuggestions;
    public final RecentlyVisitedSource recentSuggestions;

    public SearchSuggestionsProvider(final SearchSource searchSource, final RecentlyVisitedSource recentlyVisitedSource) {
        this.searchSuggestions = searchSource;
        this.recentSuggestions = recentlyVisitedSource;
    }

    // Phrases shorter than two characters after trimming show recently visited items
    @Override
    public Observable<? extends SearchViewState> suggest(final String phrase) {
        // Example: " a " trims to "a" (length 1) and gives recent items, while "ab" searches. The
        // untrimmed phrase is what gets passed to search.
        return StringsKt.trim(phrase).toString().length() > 1 ? this.searchSuggestions.search(phrase) : this.recentSuggestions.recentlyVisited();
    }
}
