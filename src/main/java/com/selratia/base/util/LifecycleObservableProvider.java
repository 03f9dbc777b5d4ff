/*
 * Builds a Flowable over this provider, subscribed and unsubscribed on the cache scheduler, that
 * keeps only the newest value under backpressure and drops consecutive repeats.
 */
package com.selratia.base.util;

import com.selratia.base.ui.things.utils.SwitchedOnSubscribe;

import app.reactive.DataSourceProvider;

public final class LifecycleObservableProvider implements ObservableProvider {

    public final androidx.lifecycle.Lifecycle lifecycle;
    public final DataSourceProvider schedulers;

    public LifecycleObservableProvider(final DataSourceProvider schedulers, final androidx.lifecycle.Lifecycle lifecycle) {
        this.schedulers = schedulers;
        this.lifecycle = lifecycle;
    }

    @Override
    public io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged observable() {
        final io.reactivex.Flowable flowable = io.reactivex.Flowable.create(new SwitchedOnSubscribe(10, this), io.reactivex.BackpressureStrategy.LATEST);
        final io.reactivex.Flowable source = flowable.subscribeOn(schedulers.getCache());
        final io.reactivex.Scheduler scheduler = schedulers.getCache();
        // getCache is read a second time here; a null scheduler throws NullPointerException with
        // "scheduler is null" before the unsubscribe stage is built.
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        final io.reactivex.internal.operators.flowable.FlowableUnsubscribeOn scheduledSource = new io.reactivex.internal.operators.flowable.FlowableUnsubscribeOn<>(source, scheduler);
        // An identity key with equals comparison drops consecutive equal items: emissions A, A, B,
        // A reach subscribers as A, B, A.
        return new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(scheduledSource, io.reactivex.internal.functions.Functions.identity(), io.reactivex.internal.functions.ObjectHelper.equalsPredicate());
    }
}
