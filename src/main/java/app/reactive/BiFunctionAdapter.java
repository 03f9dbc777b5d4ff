/*
 * Adapts a Kotlin two-argument function to an RxJava 1 Func2; zipLatest wraps its selector in two
 * of these, kinds 1 and 0, one for each merged branch.
 */
package app.reactive;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BiFunctionAdapter implements rx.functions.Func2 {

    public final int kind;
    public final Function2 function;

    public BiFunctionAdapter(Function2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    // Every kind forwards to the wrapped function.
    @Override
    public final Object call(Object o, Object o2) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return function.invoke(o, o2);
    }
}
