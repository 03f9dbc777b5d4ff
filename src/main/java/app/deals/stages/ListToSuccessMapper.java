/*
 * Wraps a list of stages in the Available state, as a mapping function over streams that emit
 * lists.
 */
package app.deals.stages;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import daldetia.StagesState;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ListToSuccessMapper extends Lambda implements Function1 {
    public static final ListToSuccessMapper INSTANCE = new ListToSuccessMapper(1);

    public ListToSuccessMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // A null input throws a NullPointerException here instead of producing an Available state
        // that holds null.
        Intrinsics.checkNotNull(list);
        return new StagesState.Available(list);
    }
}
