/*
 * Adapts an RxJava Scheduler or a RemoteConfigRepository to Executor according to the variant
 * number, handing each runnable to a scheduler's scheduleDirect.
 */
package com.selratia.base.util;

import java.util.concurrent.Executor;

import io.reactivex.Scheduler;

public final class DelegatingExecutor implements Executor {
    public final int variant;
    public final Object delegate;

    public DelegatingExecutor(int variant, Object delegate) {
        this.variant = variant;
        this.delegate = delegate;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.variant) {
            case 0:
                ((Scheduler) this.delegate).scheduleDirect(runnable);
                return;
            default:
                ((analytics.RemoteConfigRepository) this.delegate).settings.getPrimary().scheduleDirect(runnable);
                return;
        }
    }
}
