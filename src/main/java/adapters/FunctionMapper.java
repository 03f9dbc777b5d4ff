package adapters;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;

/**
 * Adapts the people tab's and people picker's spec mappers (Kotlin functions) to Func1; the kind only
 * tells the call sites apart, since every kind applies the wrapped function.
 */
public final class FunctionMapper implements Func1 {
    public final Function1 $tmp0;
    public final int kind;

    public FunctionMapper(Function1 function, int kind) {
        this.$tmp0 = function;
        this.kind = kind;
    }

    @Override
    public final Object call(Object obj) {
        Function1 function = this.$tmp0;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return function.invoke(obj);
    }
}
