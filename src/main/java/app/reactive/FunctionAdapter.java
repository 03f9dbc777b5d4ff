/*
 * Lets a Kotlin one-argument function serve as an RxJava 2 Function; the constructor cast throws
 * ClassCastException unless the function is a Kotlin Lambda subclass.
 */
package app.reactive;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class FunctionAdapter implements io.reactivex.functions.Function {
    public final Lambda function;

    public FunctionAdapter(Function1 function) {
        this.function = (Lambda) function;
    }

    @Override
    public final Object apply(Object obj) {
        return ((Function1) function).invoke(obj);
    }
}
