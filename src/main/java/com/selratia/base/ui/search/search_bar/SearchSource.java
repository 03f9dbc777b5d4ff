/*
 * Contract for producing search results for a phrase as a stream.
 */
package com.selratia.base.ui.search.search_bar;

import rx.Observable;

public interface SearchSource {
    Observable<SearchViewState.SearchData> search(String searchPhrase);
}
