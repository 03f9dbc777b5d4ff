/*
 * Foreground Android service that runs a contact import. onStartCommand posts the ongoing
 * notification, takes and clears everything queued in the pending store, and hands that snapshot
 * to an action run on the secondary scheduler. The subscription is kept in disposables, which
 * onDestroy disposes. The other fields are filled by injection through the Hilt base class in
 * onCreate, and each use throws an uninitialized-property error if its field is still null.
 */
package com.selratia.base.quamelix.importhandlers;

import kotlin.collections.CollectionsKt;
import android.content.Intent;
import android.os.IBinder;

import app.filters4.DispatchingCallback;

import app.clock.DefaultClock;


import evvato.EvvaToDependencies;
import evvato.EvvaToList;
import evvato.ImportNotificationBuilder;

import app.handlers.ActionDispatcher;

import app.shared.DataHolder2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.GatheringReporter;

import io.reactivex.Completable;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import io.reactivex.internal.operators.completable.CompletableFromAction;

import app.reactive.DataSourceProvider;
import app.reactive.RxUtils;

import app.session.TaskTracker;

public final class QuameLixService extends Hilt_QuameLixService {
    /**
     * Holds the import subscriptions this service starts, so onDestroy can dispose of them
     * together.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public static final int defaultFlags = 0;

    public GatheringReporter interactions;

    public DataHolder2 notificationManager;

    public EvvaToDependencies importHandler;

    public TaskTracker appConfig;

    public DataSourceProvider schedulers;

    public EvvaToList pendingQuameLixStore;

    public DefaultClock timeProvider;

    /**
     * Returning null means clients cannot bind; the service can only be started.
     */
    public final IBinder onBind(Intent intent) {
        return null;
    }

    public final void onDestroy() {
        this.disposables.dispose();
        super.onDestroy();
    }

    public final int onStartCommand(Intent intent, int flags, int startId) {
        DataHolder2 notificationBuilder = this.notificationManager;
        if (notificationBuilder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
            throw null;
        }
        // Notification id 1560 is the same id QuameLixTask cancels when the import ends.
        startForeground(1560, ((ImportNotificationBuilder) notificationBuilder.first).buildNotification(null));
        EvvaToList pendingStore = this.pendingQuameLixStore;
        if (pendingStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pendingQuameLixStore");
            throw null;
        }
        List<EvvaToData> snapshot;
        // Copying and clearing in one block under the store's monitor removes each item in the
        // same step that takes it, so a later start does not import it again.
        synchronized (pendingStore) {
            snapshot = CollectionsKt.toList(pendingStore.items);
            pendingStore.items.clear();
        }
        CompositeDisposable disposableBag = this.disposables;
        ActionDispatcher importAction = new ActionDispatcher(2, this, snapshot);
        Completable importTask = new CompletableFromAction(importAction);
        DataSourceProvider schedulerProvider = this.schedulers;
        if (schedulerProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("schedulers");
            throw null;
        }
        // The import action runs on the secondary scheduler rather than on the thread that calls
        // onStartCommand.
        Completable dataSource = importTask.subscribeOn(schedulerProvider.getSecondary());
        DispatchingCallback listener = new DispatchingCallback(3, this);
        CallbackCompletableObserver observer = new CallbackCompletableObserver(listener);
        dataSource.subscribe(observer);
        RxUtils.addDisposable(disposableBag, observer);
        // 2 is Service.START_NOT_STICKY, so the system does not recreate the service on its own
        // after killing it.
        return 2;
    }
}
