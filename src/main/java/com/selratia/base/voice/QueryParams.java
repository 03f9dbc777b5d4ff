package com.selratia.base.voice;

import android.content.Context;

import app.calllog.CallLoggingPolicy;
import app.calllog.HealthCheckStore;
import app.calllog.PreferencesHolder;
import app.reactive.DataSourceProvider;
import com.selratia.base.util.ObservableProvider;
import telephony.overlay.CallOverlayPermissionView;

/**
 * What GsmCallReceiver needs to dispatch a GSM call state change: the logging policy and the store
 * for call events, the store of the last GSM state, the overlay permission, and the foreground
 * stream with its schedulers that the start task subscribes to once. Not the query values of
 * account.QueryParams, which share the simple name.
 */
public final class QueryParams {
    public final Context context;
    public final CallLoggingPolicy callLoggingPolicy;
    public final HealthCheckStore callEventStore;
    public final PreferencesHolder lastGsmStateStore;
    public final CallOverlayPermissionView overlayPermission;
    public final ObservableProvider observableProvider;
    public final DataSourceProvider schedulerProvider;
    public io.reactivex.disposables.Disposable subscription;

    public QueryParams(Context context, CallLoggingPolicy callLoggingPolicy, HealthCheckStore callEventStore,
                       PreferencesHolder lastGsmStateStore, CallOverlayPermissionView overlayPermission,
                       ObservableProvider observableProvider, DataSourceProvider schedulerProvider) {
        this.context = context;
        this.callLoggingPolicy = callLoggingPolicy;
        this.callEventStore = callEventStore;
        this.lastGsmStateStore = lastGsmStateStore;
        this.overlayPermission = overlayPermission;
        this.observableProvider = observableProvider;
        this.schedulerProvider = schedulerProvider;
    }
}
