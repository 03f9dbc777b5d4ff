package app.reactive;

import app.feed.ui.CallbackAdapter;
import app.voice.RetryErrorPredicate;

import app.collectionutil.Intrinsics;

/**
 * Builds fresh backoff state for each error stream. Because of that, every resubscription through
 * retryWhen starts with the full budget and the initial delay.
 */
public final class RetryWhenFunction extends app.collectionutil.Lambda implements ev.Function1 {
    public final int budget;
    public final int initialDelay;
    public final RetryErrorPredicate predicate;
    public final nt.Scheduler scheduler;
    public final int maxDelay;

    public RetryWhenFunction(int budget, int initialDelay, RetryErrorPredicate predicate,
                      nt.Scheduler scheduler, int maxDelay) {
        super(1);
        this.budget = budget;
        this.initialDelay = initialDelay;
        this.predicate = predicate;
        this.scheduler = scheduler;
        this.maxDelay = maxDelay;
    }

    @Override
    public final Object invoke(Object obj) {
        nt.Flowable errors = (nt.Flowable) obj;
        Intrinsics.f(errors, "errors");
        // A null lastDelay marks the first retry, which uses initialDelay rather than a doubled
        // value.
        app.collectionutil.ObjectRef<Integer> lastDelay = new app.collectionutil.ObjectRef<>();
        app.collectionutil.IntRef retryBudget = new app.collectionutil.IntRef();
        retryBudget.m = budget;
        return errors.r(new CallbackAdapter(25, new RetryWithBackoff(lastDelay, initialDelay, retryBudget,
                predicate, scheduler, maxDelay)), nt.Flowable.m, nt.Flowable.m);
    }
}
