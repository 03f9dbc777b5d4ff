/*
 * Collects every item of the given Observable into one List, emitted when that Observable
 * completes; an empty source gives an empty list, and a source that never completes emits nothing.
 */
package app.engage;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import rx.Observable;
import rx.internal.operators.OperatorToObservableList;

public final class ToSingleValue extends Lambda implements Function1 {

    public static final ToSingleValue INSTANCE = new ToSingleValue(1);

    public ToSingleValue(int arity) {
        super(arity);
    }

    @Override
    public Object invoke(Object p1) {
        Observable sharedSyncEvents = (Observable) p1;
        return sharedSyncEvents.lift(OperatorToObservableList.instance());
    }
}
