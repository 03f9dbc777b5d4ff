/*
 * Turns the provider's latest recently-visited rows into an Rx stream of
 * SearchViewState.RecentlyVisited. The constructor only stores its collaborators. The
 * LoaderObservable is created lazily the first time recentlyVisited is called, keyed by this
 * class's canonical name. Each load queries the "latest" path of the RecentlyVisitedObject table
 * using the columns MicroOrm maps. Rows are converted through RowListFunction with a MultiCallback
 * mapper, and the result passes through DispatchingCallback with this repository as its argument.
 */
package com.selratia.base.ui.search.search_bar;

import android.content.Context;
import android.net.Uri;

import rx.Observable;

import com.selratia.base.api.model.RecentlyVisitedObject;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import app.onboarding.MultiCallback;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

import app.engage.sequencepicker.DispatchingCallback;

import loaders.QueryLoader;

import org.chalup.microorm.MicroOrm;

import account.QueryParams;

import recentsearch.RecentItemsSource;

import query.ProjectionBuilder;
import query.SelectionBuilder;


import java.util.ArrayList;
import java.util.Collections;

public final class RecentlyVisitedRepository implements RecentlyVisitedSource {
    public final LoaderObservableFactory cacheProvider;
    public final MicroOrm injector;
    /**
     * Kotlin's lazy defers cacheProvider.create until the first getValue, then hands the same
     * LoaderObservable to every later call.
     */
    public final Lazy<LoaderObservable> cacheLoader;
    public final RecentItemsSource searchMapper;

    public RecentlyVisitedRepository(
            LoaderObservableFactory cacheProvider,
            MicroOrm injector,
            RecentItemsSource searchMapper) {
        this.cacheProvider = cacheProvider;
        this.injector = injector;
        this.searchMapper = searchMapper;
        this.cacheLoader = LazyKt.lazy(() -> this.cacheProvider.create(RecentlyVisitedRepository.class.getCanonicalName()));
    }

    @Override
    public Observable<SearchViewState.RecentlyVisited> recentlyVisited() {
        // Passes a fixed loader id of 1 and the flag true. The function argument receives an
        // object it casts to Context, and it must return the loader to run.
        return cacheLoader.getValue().observeLoader(1, true,
                new Function1() {
                    @Override
                    public Object invoke(Object obj) {
                        Context context = (Context) obj;
                        // The URI is the registry builder for RecentlyVisitedObject with one extra
                        // path segment, "latest".
                        Uri uri = ((ProviderTables.modelRegistry
                                .builderFor(RecentlyVisitedObject.class)).appendPath("latest")).build();
                        ArrayList list = new ArrayList<>();
                        SelectionBuilder selectionBuilder = new SelectionBuilder();
                        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                        // The projection is exactly the column list MicroOrm knows for
                        // RecentlyVisitedObject, the same class MultiCallback is given below. No
                        // where clause is added to selectionBuilder.
                        String[] projection = injector.getProjection(RecentlyVisitedObject.class);
                        Collections.addAll(projectionBuilder.columns, projection);
                        MultiCallback mapper = new MultiCallback(injector, RecentlyVisitedObject.class);
                        // A new QueryLoader is built on every invocation. Its list argument is an
                        // empty immutable copy, rows go through RowListFunction with the mapper,
                        // and the output is mapped by DispatchingCallback before create binds it
                        // to the given Context.
                        return new QueryLoader<>(
                                new QueryParams(uri, projectionBuilder.build(), selectionBuilder.selection(),
                                        selectionBuilder.selectionArgs(), null, 9),
                                ImmutableList.copyOf(list), new RowListFunction(mapper))
                                .map(new DispatchingCallback(17, RecentlyVisitedRepository.this))
                                .create(context);
                    }
                });
    }
}
