/*
 * Contract for anything that can supply a stream of recently visited search items.
 */
package com.selratia.base.ui.search.search_bar;

import rx.Observable;

public interface RecentlyVisitedSource {
    Observable<SearchViewState.RecentlyVisited> recentlyVisited();
}
