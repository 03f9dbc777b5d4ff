/*
 * Supplies search dependencies for one SearchViewFragment: the fragment itself as a plain
 * Fragment, and four bindings that hand a concrete repository or provider back typed as the
 * interface the search code asks for. Each provide method returns its argument unchanged after
 * rejecting null, so switching an implementation only means changing a parameter type here.
 */
package com.selratia.base.ui.search;

import androidx.fragment.app.Fragment;

import com.selratia.base.ui.search.search_bar.RecentlyVisitedRepository;
import com.selratia.base.ui.search.search_bar.RecentlyVisitedSource;
import com.selratia.base.ui.search.search_bar.SearchRepository;
import com.selratia.base.ui.search.search_bar.SearchSource;

import kotlin.jvm.internal.Intrinsics;

import recentsearch.RecentItemsMapper;
import recentsearch.RecentItemsSource;
import recentsearch.SearchSuggestionsProvider;
import recentsearch.SearchSuggestionsSource;

public final class SearchModule {
    /**
     * Fixed at construction; every call to provideFragment returns this same instance.
     */
    private final SearchViewFragment fragment;

    public SearchModule(SearchViewFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

    public final Fragment provideFragment() {
        return this.fragment;
    }

    public final RecentItemsSource provideRecentDataItemsFetcher(RecentItemsMapper fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final RecentlyVisitedSource provideRecentlyVisitedFetcher(RecentlyVisitedRepository fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final SearchSuggestionsSource provideSearchModel(SearchSuggestionsProvider model) {
        Intrinsics.checkNotNullParameter(model, "model");
        return model;
    }

    public final SearchSource provideSearchResultFetcher(SearchRepository fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }
}
