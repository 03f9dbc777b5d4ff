/*
 * Runs one sync as an RxJava 1 Completable: on subscription, OnSubscribeUsing gets a resource, the
 * acquire step turns it into the SyncProviderHolder items, the sync runner syncs with each item's
 * provider client on a new thread, and the release step runs when the stream ends. Nothing runs
 * until the Completable is subscribed, and each subscription does its own acquire, sync and
 * release.
 */
package com.selratia.base.sync;

import android.accounts.Account;
import android.content.SyncResult;
import android.os.Bundle;

import com.selratia.base.provider.phonelookup.CallbackAdapter;
import common.SwitchedFunc;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import rx.Completable;
import rx.Observable;
import rx.internal.operators.OnSubscribeUsing;

public final class SyncDispatcherImpl implements SyncDispatcher {

    public final SyncProviderHolder resourcesFactory;
    public final BaseSyncRunner syncRunner;

    public SyncDispatcherImpl(SyncProviderHolder resourcesFactory, BaseSyncRunner syncRunner) {
        Intrinsics.checkNotNullParameter(resourcesFactory, "resourcesFactory");
        Intrinsics.checkNotNullParameter(syncRunner, "syncRunner");
        this.resourcesFactory = resourcesFactory;
        this.syncRunner = syncRunner;
    }

    /**
     * The false passed to OnSubscribeUsing releases the resource when the subscription ends, after
     * the terminal event has gone downstream rather than just before it.
     */
    @Override
    public final Completable startSync(final Account account, final Bundle extras) {
        // Captures account and extras from startSync and is invoked on the subscribeOn thread for
        // each emitted holder.
        final class SyncRunCallback extends Lambda<Unit> implements Function1<SyncProviderHolder, Unit> {
            SyncRunCallback() {
                super(1);
            }

            @Override
            public Unit invoke(SyncProviderHolder syncProviderHolder) {
                // Each run gets a new SyncResult, so no counts carry over from earlier runs.
                syncRunner.performGuardedSync(account, extras, syncProviderHolder.providerClient, new SyncResult());
                return Unit.INSTANCE;
            }
        }

        // Acquire and release are paired around the sync, so the wake lock and provider client are
        // released even when the sync fails.
        Observable syncObservable = Observable.unsafeCreate(
                        new OnSubscribeUsing<>(new SwitchedFunc(1, this),
                                new CallbackAdapter(3, SyncDispatcherAcquire.INSTANCE),
                                new CallbackAdapter(4, SyncDispatcherRelease.INSTANCE)::callAction, false))
                .doOnNext(new CallbackAdapter(5, new SyncRunCallback())::callAction)
                .subscribeOn(rx.schedulers.Schedulers.newThread());
        // fromObservable drops the emitted holders, so callers see only completion or an error.
        return Completable.fromObservable(syncObservable);
    }
}
