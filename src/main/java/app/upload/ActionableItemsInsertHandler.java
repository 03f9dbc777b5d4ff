/*
 * Wraps one Kotlin function as an RxJava Function, Predicate or Consumer, and every method
 * forwards its argument to it. The kind is stored but never read here.
 */
package app.upload;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import kotlin.jvm.functions.Function1;

public final class ActionableItemsInsertHandler implements Function, Predicate, Consumer {
    public final int kind;
    public final Function1 delegate;

    public ActionableItemsInsertHandler(int kind, Function1 delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public Object apply(Object obj) {
        return delegate.invoke(obj);
    }

    @Override
    public boolean test(Object obj) {
        // The delegate must return a non-null Boolean, or the cast or unboxing throws.
        return (Boolean) delegate.invoke(obj);
    }

    @Override
    public void accept(Object obj) {
        // The delegate's result is discarded.
        delegate.invoke(obj);
    }
}
