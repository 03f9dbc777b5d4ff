package app.rxadapters;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

/**
 * Hands the online lead conversion screen's Kotlin functions to RxJava 2: kind 26 converts the
 * lead once its server id is known; kinds 27 and 28 take the conversion's state and its error.
 */
public final class FunctionAdapter implements Function, Consumer {
    public final Function1 target;
    public final int kind;

    public FunctionAdapter(Function1 target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        return this.target.invoke(obj);
    }

    @Override
    public void accept(Object obj) {
        this.target.invoke(obj);
    }
}
