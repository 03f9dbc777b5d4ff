/*
 * Runs one online search and exposes its progress as a stream of SearchState: Idle when the search
 * starts, then Finished with the result or Failed with the error. stateSubject is a
 * BehaviorSubject, so a new observer first receives the latest state. The single subscription
 * lives until onCleared disposes it.
 */
package com.selratia.base.ui.search;

import app.seeker.SearchResult;
import androidx.lifecycle.ViewModel;

import account.QueryParams;

import com.selratia.base.seeker.OnlineSearchMetadata;

import app.handlers.SwitchAdapter;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.reactive.DataSourceProvider;

import com.selratia.base.ui.search.search_bar.SearchViewState;

import io.reactivex.subjects.BehaviorSubject;

public final class SearchViewModel extends ViewModel {
    public final BehaviorSubject<SearchState> stateSubject = BehaviorSubject.create();
    public final QueryParams repository;
    public final DataSourceProvider scheduler;
    /**
     * Non-null from the first search call until onCleared; while it is set, further search calls
     * do nothing.
     */
    public Disposable subscription;

    public SearchViewModel(QueryParams queryParams, DataSourceProvider dataSourceProvider) {
        this.repository = queryParams;
        this.scheduler = dataSourceProvider;
    }

    /**
     * Only the first call starts a request. Later calls, even with different metadata, are ignored
     * because subscription stays set after the search ends. Results and errors are delivered on
     * the scheduler from getCache.
     */
    public final void search(OnlineSearchMetadata onlineSearchMetadata) {
        if (this.subscription == null) {
            this.stateSubject.onNext(SearchState.Idle.INSTANCE);
            this.subscription = OnlineSearchRepository.search(this.repository, onlineSearchMetadata).observeOn(this.scheduler.getCache()).subscribe(new SwitchAdapter(20, new Function1<SearchResult, Unit>() {
                @Override
                public final Unit invoke(SearchResult result) {
                    SearchViewModel.this.stateSubject.onNext(new SearchState.Finished(result));
                    return Unit.INSTANCE;
                }
            }), new SwitchAdapter(21, new Function1<Throwable, Unit>() {
                @Override
                public final Unit invoke(Throwable error) {
                    SearchViewModel.this.stateSubject.onNext(new SearchState.Failed(error));
                    return Unit.INSTANCE;
                }
            }));
        }
    }

    @Override
    public final void onCleared() {
        Disposable d = this.subscription;
        if (d != null) {
            d.dispose();
        }
        this.subscription = null;
    }
}
