/*
 * Splits a shared ObnoTro event stream into windows that open at each SyncStarted event, as chosen
 * by IsSyncFailureFilter; the closing of each window is governed by the FunctionAdapter built on
 * the same shared stream.
 */
package app.engage;

import app.bookings.deals.FunctionAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import rx.Observable;
import rx.internal.operators.OperatorWindowWithStartEndObservable;

public final class WithSyncResult extends Lambda implements Function1 {

    public static final WithSyncResult INSTANCE = new WithSyncResult(1);

    public WithSyncResult(int arity) {
        super(arity);
    }

    @Override
    public Object invoke(Object p1) {
        Observable sharedObnoTroEvents = (Observable) p1;
        // Events that arrive before the first opening event fall into no window.
        Observable failureObservable = sharedObnoTroEvents.filter(new FunctionAdapter(17, IsSyncFailureFilter.INSTANCE));
        return sharedObnoTroEvents.lift(new OperatorWindowWithStartEndObservable<>(failureObservable, new FunctionAdapter(18, sharedObnoTroEvents)));
    }
}
