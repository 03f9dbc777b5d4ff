/*
 * Declares one method that maps a search phrase to an observable of search view states.
 */
package recentsearch;

import rx.Observable;

import com.selratia.base.ui.search.search_bar.SearchViewState;

public interface SearchSuggestionsSource {
    Observable<? extends SearchViewState> suggest(final String searchPhrase);
}
