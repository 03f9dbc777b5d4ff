/*
 * Singleton Kotlin function that returns a list's only element, or null when the list is empty or
 * has more than one element; for example, [a] gives a and [a, b] gives null. A null list throws
 * NullPointerException.
 */
package app.visits.geo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import java.util.List;

public final class OutcomeFirstMapper extends Lambda implements Function1 {
    public static final OutcomeFirstMapper instance = new OutcomeFirstMapper(1);

    @Override
    public final Object invoke(Object obj) {
        List invoke = (List) obj;
        Intrinsics.checkNotNull(invoke);
        return CollectionsKt.singleOrNull(invoke);
    }

    public OutcomeFirstMapper(int arity) {
        super(arity);
    }
}
