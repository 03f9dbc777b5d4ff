package app.reactive;

import app.voice.RetryErrorPredicate;

import app.collectionutil.Intrinsics;

import java.util.concurrent.TimeUnit;

import zt.n1_2;

/**
 * Called once per upstream error. It decides whether to retry after a backoff delay, or to pass
 * the error on.
 */
public final class RetryWithBackoff extends app.collectionutil.Lambda implements ev.Function1 {
    public final app.collectionutil.ObjectRef<Integer> lastDelay;
    public final int initialDelay;
    public final app.collectionutil.IntRef retryBudget;
    public final RetryErrorPredicate predicate;
    public final nt.Scheduler scheduler;
    public final int maxDelay;

    public RetryWithBackoff(app.collectionutil.ObjectRef<Integer> lastDelay, int initialDelay, app.collectionutil.IntRef retryBudget, RetryErrorPredicate predicate, nt.Scheduler scheduler, int maxDelay) {
        super(1);
        this.lastDelay = lastDelay;
        this.initialDelay = initialDelay;
        this.retryBudget = retryBudget;
        this.predicate = predicate;
        this.scheduler = scheduler;
        this.maxDelay = maxDelay;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        Intrinsics.f(error, "error");
        app.collectionutil.ObjectRef<Integer> lastDelay = this.lastDelay;
        Integer num = (Integer) lastDelay.m;
        int initialDelay = this.initialDelay;
        if (num != null) {
            // The delay doubles on each retry and is capped at maxDelay. For example, initial 2
            // with max 10 gives 2, 4, 8, 10, 10.
            initialDelay = 2 * num.intValue();
            int maxDelay = this.maxDelay;
            if (initialDelay > maxDelay) {
                initialDelay = maxDelay;
            }
        }
        app.collectionutil.IntRef retryBudget = this.retryBudget;
        // Each delay is spent from the shared retry budget. Once the budget cannot cover the next
        // delay, or the predicate rejects the error, the error is re-emitted and no further retry
        // is made.
        if (retryBudget.m < initialDelay || !((Boolean) this.predicate.invoke(error)).booleanValue()) {
            int bufferSize = nt.Flowable.m;
            vt.a_2.m_2 errorSupplier = new vt.a_2.m_2(error);
            return new zt.q_2(0, errorSupplier);
        }
        // The state is updated only when a retry goes ahead, so a failed check leaves lastDelay
        // and the budget unchanged.
        lastDelay.m = Integer.valueOf(initialDelay);
        retryBudget.m -= initialDelay;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        nt.Scheduler scheduler = this.scheduler;
        int bufferSize = nt.Flowable.m;
        vt.b_2.a(timeUnit, "unit is null");
        long delay = initialDelay;
        // Negative delays are clamped to zero before the timer is built.
        if (delay < 0) {
            delay = 0;
        }
        return new n1_2(delay, timeUnit, scheduler);
    }
}
