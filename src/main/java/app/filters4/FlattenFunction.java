/*
 * Turns each emitted list into a set, dropping duplicates so later membership checks are set
 * lookups; for example, [a, b, a] becomes {a, b}.
 */
package app.filters4;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FlattenFunction extends Lambda implements Function1 {
    public static final FlattenFunction instance = new FlattenFunction(1);

    public FlattenFunction(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        List it = (List) obj;
        // A null list fails this check.
        Intrinsics.checkNotNull(it);
        return CollectionsKt.toSet((Iterable) it);
    }
}
