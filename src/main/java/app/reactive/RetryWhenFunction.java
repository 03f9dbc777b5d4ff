/*
 * Builds the retry-control stream for a retryWhen operator. Given the Flowable of errors, it maps
 * each error to a RetryWithBackoff result, which chooses between a delayed retry and a final
 * error. The budget and last-delay counters are created on each invoke, so each call starts from
 * the full budget and the initial delay.
 */
package app.reactive;

import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.feed.ui.CallbackAdapter;
import app.voice.RetryErrorPredicate;

import kotlin.jvm.internal.Intrinsics;

public final class RetryWhenFunction extends Lambda implements Function1 {
    public final int budget;
    public final int initialDelay;
    public final RetryErrorPredicate predicate;
    public final io.reactivex.Scheduler scheduler;
    public final int maxDelay;

    public RetryWhenFunction(int budget, int initialDelay, RetryErrorPredicate predicate,
                      io.reactivex.Scheduler scheduler, int maxDelay) {
        super(1);
        this.budget = budget;
        this.initialDelay = initialDelay;
        this.predicate = predicate;
        this.scheduler = scheduler;
        this.maxDelay = maxDelay;
    }

    @Override
    public final Object invoke(Object obj) {
        io.reactivex.Flowable errors = (io.reactivex.Flowable) obj;
        Intrinsics.checkNotNullParameter(errors, "errors");
        ObjectRef<Integer> lastDelay = new ObjectRef<>();
        IntRef retryBudget = new IntRef();
        // flatMap runs with delayErrors off, so a FlowableError from RetryWithBackoff ends the
        // stream at once.
        retryBudget.element = budget;
        return errors.flatMap(new CallbackAdapter(25, new RetryWithBackoff(lastDelay, initialDelay, retryBudget,
                predicate, scheduler, maxDelay)), false, io.reactivex.Flowable.bufferSize(), io.reactivex.Flowable.bufferSize());
    }
}
