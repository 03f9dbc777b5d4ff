/*
 * Decides, for one error, whether to retry and after how long, using counters shared with the
 * RetryWhenFunction call that created it. Delays double from initialDelay up to maxDelay and are
 * charged against a budget of seconds. A timer result signals a retry, and an error result stops
 * retrying.
 */
package app.reactive;

import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.voice.RetryErrorPredicate;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

import io.reactivex.internal.operators.flowable.FlowableTimer;

public final class RetryWithBackoff extends Lambda implements Function1 {
    public final ObjectRef<Integer> lastDelay;
    public final int initialDelay;
    public final IntRef retryBudget;
    public final RetryErrorPredicate predicate;
    public final io.reactivex.Scheduler scheduler;
    public final int maxDelay;

    public RetryWithBackoff(ObjectRef<Integer> lastDelay, int initialDelay, IntRef retryBudget, RetryErrorPredicate predicate, io.reactivex.Scheduler scheduler, int maxDelay) {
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
        Intrinsics.checkNotNullParameter(error, "error");
        ObjectRef<Integer> lastDelay = this.lastDelay;
        // Null means no retry has happened yet, so the first delay is initialDelay; after that
        // each delay doubles and is capped. For example, initialDelay 2 and maxDelay 10 give 2, 4,
        // 8, 10, 10.
        Integer previousDelay = lastDelay.element;
        int initialDelay = this.initialDelay;
        if (previousDelay != null) {
            initialDelay = 2 * previousDelay.intValue();
            int maxDelay = this.maxDelay;
            if (initialDelay > maxDelay) {
                initialDelay = maxDelay;
            }
        }
        IntRef retryBudget = this.retryBudget;
        // Retrying stops when the remaining budget cannot cover the next delay or the predicate
        // rejects the error. With budget 30 and the delays above, 6 seconds remain after four
        // retries, so the fifth error is re-emitted.
        if (retryBudget.element < initialDelay || !this.predicate.invoke(error).booleanValue()) {
            int bufferSize = io.reactivex.Flowable.bufferSize();
            java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(error);
            return new io.reactivex.internal.operators.flowable.FlowableError(errorSupplier);
        }
        lastDelay.element = Integer.valueOf(initialDelay);
        retryBudget.element -= initialDelay;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        io.reactivex.Scheduler scheduler = this.scheduler;
        int bufferSize = io.reactivex.Flowable.bufferSize();
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(timeUnit, "unit is null");
        long delay = initialDelay;
        if (delay < 0) {
            delay = 0;
        }
        return new FlowableTimer(delay, timeUnit, scheduler);
    }
}
