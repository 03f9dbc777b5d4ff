package seldevan;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

/**
 * Hands the online lead conversion's Kotlin functions to RxJava 2: kind 0 searches for what the
 * conversion created, kind 1 turns the search result into the finished state.
 */
public final class FunctionAdapter implements Function {
    public final int kind;
    public final Function1 target;

    public FunctionAdapter(int kind, Function1 target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object obj) {
        return this.target.invoke(obj);
    }
}
