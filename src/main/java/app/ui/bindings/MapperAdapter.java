package app.ui.bindings;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin mapper (the enrollments' item mapper) to RxJava 2's Function; the kind only tells
 * the call sites apart, since every kind applies the wrapped function.
 */
public final class MapperAdapter implements Function {
    public final int kind;
    public final Function1 $tmp0;

    public MapperAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.$tmp0 = function;
    }

    @Override
    public final Object apply(Object obj) {
        Function1 function = this.$tmp0;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return function.invoke(obj);
    }
}
