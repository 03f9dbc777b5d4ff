/*
 * Holds six dependencies in untyped fields, and each constructor fills them with different types,
 * so a field's real type depends on which constructor built the instance. createSyncComponent
 * casts the fields back to filter-screen types, so it works only on instances built by the second
 * constructor; on an instance from the first, the casts throw ClassCastException. It builds a
 * CachedFetcher from the codec and data holder, then a SingleFilterPresenter from these and the
 * caller's arguments.
 */
package com.selratia.base.sync;

import com.selratia.base.CachedFetcher;
import com.selratia.base.sync.post.PostExecutor;
import com.selratia.base.ui.filtering2.single_filter_ui.view.SingleFilterUiView;
import com.selratia.base.util.PendingCounter;
import filtering.ui.FilterListPresenter;
import filtering.ui.FilterRefreshable;
import filters2.SmartFilterCodec;
import app.loaders.VisitNotifier;
import app.features.BooleanMetadataStorer;
import app.reactive.RxSchedulers;
import app.shared.DataHolder2;
import app.singlefilter.FilterStateReducer;
import app.singlefilter.FilterViewPort;
import app.singlefilter.SingleFilterPresenter;
import app.singlefilter.StateEffects;
import app.singlefilter.ViewStateMapper;
import app.obnotro.SyncDependencies;

public final class SyncComponents {
    public final Object dataAccess;
    public final Object requestFactory;
    public final Object responseHandler;
    public final Object settings;
    public final Object uiState;
    public final Object view;

    /**
     * Stores sync-side objects; here the cancellation token lands in view and the pending counter
     * in dataAccess.
     */
    public SyncComponents(BooleanMetadataStorer booleanMetadataStorer, PostExecutor postExecutor, SyncDependencies syncDependencies, DataHolder2 dataHolder2, SyncCancellationToken syncCancellationToken, PendingCounter pendingCounter) {
        this.settings = booleanMetadataStorer;
        this.uiState = dataHolder2;
        this.requestFactory = postExecutor;
        this.responseHandler = syncDependencies;
        this.view = syncCancellationToken;
        this.dataAccess = pendingCounter;
    }

    /**
     * Stores filter-screen objects; these are the types createSyncComponent expects when it casts
     * the fields back.
     */
    public SyncComponents(FilterListPresenter filterListPresenter, FilterRefreshable filterRefreshable, RxSchedulers appSchedulers, SingleFilterUiView singleFilterUiView, SmartFilterCodec smartFilterCodec, DataHolder2 dataHolder) {
        this.requestFactory = filterListPresenter;
        this.responseHandler = filterRefreshable;
        this.uiState = appSchedulers;
        this.view = singleFilterUiView;
        this.dataAccess = smartFilterCodec;
        this.settings = dataHolder;
    }

    public SingleFilterPresenter createSyncComponent(FilterStateReducer filterStateReducer, VisitNotifier visitNotifier, FilterViewPort filterViewPort, StateEffects stateEffects, ViewStateMapper viewStateMapper) {
        SmartFilterCodec smartFilterCodec = (SmartFilterCodec) this.dataAccess;
        DataHolder2 dataHolder = (DataHolder2) this.settings;
        // The same codec instance goes to both the fetcher and the presenter.
        CachedFetcher cachedFetcher = new CachedFetcher(smartFilterCodec, filterStateReducer, dataHolder, 25, false);
        return new SingleFilterPresenter<>((FilterListPresenter) this.requestFactory, (FilterRefreshable) this.responseHandler, (RxSchedulers) this.uiState, (SingleFilterUiView) this.view, smartFilterCodec, cachedFetcher, visitNotifier, filterViewPort, stateEffects, viewStateMapper);
    }
}
