package callables;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function1;

/**
 * A function and its argument, called when the callable is.
 */
public final class CallableAdapter implements Callable {
    public final Function1 function;
    public final Object argument;

    public CallableAdapter(Function1 function, Object argument) {
        this.function = function;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        return function.invoke(argument);
    }
}
