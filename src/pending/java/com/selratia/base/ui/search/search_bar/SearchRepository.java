package com.selratia.base.ui.search.search_bar;

import android.database.Cursor;

import bx.m_2;

import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

import app.engage.sequencepicker.DispatchingCallback;

import mw.f_2;
import mw.j_2;

import su.q_2;

import java.util.ArrayList;

/**
 * Runs search-suggestion queries through a shared loader observable and turns each cursor into
 * SearchData.
 */
public final class SearchRepository implements SearchSource {
    public final LoaderObservableFactory cacheProvider;
    public final j_2 injector;
    public final Lazy<LoaderObservable> cacheLoader;

    public SearchRepository(LoaderObservableFactory cacheProvider, j_2 injector) {
        this.cacheProvider = cacheProvider;
        this.injector = injector;
        cacheLoader = LazyKt.lazy(() -> cacheProvider.create(SearchRepository.class.getCanonicalName()));
    }

    @Override
    public m_2<SearchViewState.SearchData> search(String searchPhrase) {
        m_2 observe = cacheLoader.getValue()
                .observeLoader(searchPhrase.hashCode(), true, new SearchPhraseLoader(searchPhrase));

        return observe.w(new DispatchingCallback(19, (Function1<Cursor, SearchViewState.SearchData>) cursor -> {
            j_2 itemInjector = injector;
            ArrayList arrayList = new ArrayList();
            // A null or empty cursor yields an empty list, which the controller shows as the empty
            // state.
            if (cursor != null && cursor.moveToFirst()) {
                f_2 mapper = itemInjector.a(SearchItem.SearchDataItem.class);
                do {
                    arrayList.add(mapper.o(cursor, mapper.a()));
                } while (cursor.moveToNext());
            }
            // While the provider reports still_loading, a placeholder is added so the UI can show
            // the loading footer below the partial results.
            if (cursor != null && cursor.getExtras().getBoolean("still_loading", false)) {
                arrayList = q_2.S(arrayList, SearchItem.PlaceholderItem.PLACEHOLDER);
            }
            return new SearchViewState.SearchData(arrayList);
        }));
    }
}
