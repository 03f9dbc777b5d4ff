package reactive;

import kotlin.jvm.functions.Function1;
import rx.functions.Func1;

/**
 * A Kotlin function as an rx Func1; kind 7 is the voice token's retry schedule (RetryDelay).
 */
public final class FuncAdapter implements Func1 {

    public final int kind;
    public final Object target;

    public FuncAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call(Object obj) {
        return ((Function1) this.target).invoke(obj);
    }
}
