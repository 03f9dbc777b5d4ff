package app.deals.data;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Adapts a Kotlin function to the RxJava 1 and RxJava 2 mapping and combining interfaces; the kind
 * only tells the call sites apart.
 */
public final class ReferenceAdapter implements rx.functions.Func1, io.reactivex.functions.Function, io.reactivex.functions.BiFunction {
    public final int kind;
    public final Object function;

    public ReferenceAdapter(Object function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    /** The same adapter, for the call sites that name the kind first. */
    public ReferenceAdapter(int kind, Object function) {
        this(function, kind);
    }

    @Override
    public final Object call(Object obj) {
        return ((Function1) this.function).invoke(obj);
    }

    @Override
    public final Object apply(Object obj) {
        return ((Function1) this.function).invoke(obj);
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        return ((Function2) this.function).invoke(obj, obj2);
    }
}
