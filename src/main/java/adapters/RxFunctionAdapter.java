package adapters;

import kotlin.jvm.functions.Function1;

/**
 * The contacts import screen's streams call their Kotlin functions through this adapter: as a
 * filter, a mapping or a subscriber, each hands the value to the function; kind tells the uses apart.
 */
public final class RxFunctionAdapter implements io.reactivex.functions.Predicate, io.reactivex.functions.Function,
        io.reactivex.functions.Consumer {
    public final int kind;
    public final Function1 function;

    public RxFunctionAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public boolean test(Object value) {
        return (Boolean) this.function.invoke(value);
    }

    @Override
    public Object apply(Object value) {
        return this.function.invoke(value);
    }

    @Override
    public void accept(Object value) {
        this.function.invoke(value);
    }
}
