/*
 * Turns a search phrase into an Rx stream of SearchViewState.SearchData. A lazily created
 * LoaderObservable, keyed by this class's name, runs a SearchPhraseLoader whose loader id is the
 * phrase's hash. Each emitted Cursor is mapped row by row into SearchDataItem via MicroOrm, and a
 * placeholder is appended when the cursor's extras flag still_loading.
 */
package com.selratia.base.ui.search.search_bar;

import android.database.Cursor;

import rx.Observable;

import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

import app.engage.sequencepicker.DispatchingCallback;

import org.chalup.microorm.MicroOrm;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class SearchRepository implements SearchSource {
    public final LoaderObservableFactory cacheProvider;
    public final MicroOrm injector;
    public final Lazy<LoaderObservable> cacheLoader;

    public SearchRepository(LoaderObservableFactory cacheProvider, MicroOrm injector) {
        this.cacheProvider = cacheProvider;
        this.injector = injector;
        // The factory is called only on the first search, and later searches reuse that
        // LoaderObservable.
        cacheLoader = LazyKt.lazy(() -> cacheProvider.create(SearchRepository.class.getCanonicalName()));
    }

    @Override
    public Observable<SearchViewState.SearchData> search(String searchPhrase) {
        // The loader id is searchPhrase.hashCode(), so searchPhrase must be non-null, and
        // different phrases normally get different ids.
        Observable observe = cacheLoader.getValue()
                .observeLoader(searchPhrase.hashCode(), true, new SearchPhraseLoader(searchPhrase));

        return observe.map(new DispatchingCallback(19, (Function1<Cursor, SearchViewState.SearchData>) cursor -> {
            MicroOrm itemInjector = injector;
            ArrayList searchItems = new ArrayList();
            // A null or empty cursor yields an empty list, which the controller shows as the empty
            // model unless the placeholder is added below.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // fromCursor fills a SearchDataItem from the current row using its Column
                    // annotations.
                    searchItems.add(itemInjector.fromCursor(cursor, SearchItem.SearchDataItem.class));
                } while (cursor.moveToNext());
            }
            // For example, three rows with still_loading true produce four items, with PLACEHOLDER
            // last, so the controller shows three rows and a footer.
            if (cursor != null && cursor.getExtras().getBoolean("still_loading", false)) {
                searchItems = (ArrayList) CollectionsKt.plus(searchItems, SearchItem.PlaceholderItem.PLACEHOLDER);
            }
            return new SearchViewState.SearchData(searchItems);
        }));
    }
}
