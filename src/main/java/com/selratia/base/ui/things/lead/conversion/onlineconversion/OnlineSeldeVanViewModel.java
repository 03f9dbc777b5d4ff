/*
 * Android view model holding the dependencies and state shared by the conversion classes in this
 * package. ConvertLeadFunction reads conversionApi and schedulers. ConversionResponseHandler
 * null-checks objectSearchProvider and searches with onlineSearcher. ConversionErrorMapper logs to
 * analytics, and ConversionErrorConsumer publishes failures on stateSubject.
 */
package com.selratia.base.ui.things.lead.conversion.onlineconversion;

import androidx.lifecycle.ViewModel;

import com.selratia.base.CachedFetcher;

import app.seldevan.SeldeVanDependencies;

import app.sync4.CrossProcessSyncStorage;

import animation.listeners.ViewUtils;

import account.QueryParams;

import io.reactivex.disposables.CompositeDisposable;

import app.reactive.DataSourceProvider;

public final class OnlineSeldeVanViewModel extends ViewModel {
    public final SeldeVanDependencies analytics;
    public final ViewUtils objectSearchProvider;
    public final DataSourceProvider schedulers;
    public final CrossProcessSyncStorage conversionApi;
    public final CachedFetcher seldeVanSettings;
    public final QueryParams onlineSearcher;

    /**
     * A BehaviorProcessor replays its latest state to each new subscriber. It starts empty, so
     * subscribers see nothing until the first state is pushed.
     */
    public final io.reactivex.processors.BehaviorProcessor<ConversionState> stateSubject = io.reactivex.processors.BehaviorProcessor.create();

    /**
     * Subscriptions added here are disposed together when the view model is cleared.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Flag for a conversion that has been started; OnlineSeldeVanActivity sets it once per view model.
     */
    public boolean conversionInProgress;

    /**
     * Checked wrapper for a socket timeout in the object search, which ConversionErrorMapper maps
     * to TimedOut.
     */
    public static final class ObjectSearchTimeoutException extends Exception {
        public ObjectSearchTimeoutException(Throwable cause) {
            super(cause);
        }
    }

    public OnlineSeldeVanViewModel(CrossProcessSyncStorage conversionApi, ViewUtils objectSearchProvider, QueryParams onlineSearcher, DataSourceProvider schedulers, CachedFetcher seldeVanSettings, SeldeVanDependencies seldeVanDependencies) {
        this.conversionApi = conversionApi;
        this.objectSearchProvider = objectSearchProvider;
        this.onlineSearcher = onlineSearcher;
        this.schedulers = schedulers;
        this.seldeVanSettings = seldeVanSettings;
        this.analytics = seldeVanDependencies;
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        this.disposables.dispose();
    }
}
