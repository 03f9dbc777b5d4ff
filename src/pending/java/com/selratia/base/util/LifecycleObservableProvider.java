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

    /**
     * Each call builds a new stream; the lifecycle source keeps only the latest value when the
     * consumer falls behind.
     */
    @Override
    public zt.i_2 observable() {
        final io.reactivex.Flowable flowable = io.reactivex.Flowable.o(new SwitchedOnSubscribe(10, this), io.reactivex.BackpressureStrategy.LATEST);
        final zt.g1_2 source = flowable.F(schedulers.getCache());
        final pt.b_2 scheduler = schedulers.getCache();
        // Throws when the cache scheduler is null, before the stream is built.
        vt.b_2.a(scheduler, "scheduler is null");
        final zt.o1_2 scheduledSource = new zt.o1_2<>(source, scheduler);
        return new zt.i_2<>(scheduledSource, vt.a_2.a, vt.b_2.a);
    }
}
