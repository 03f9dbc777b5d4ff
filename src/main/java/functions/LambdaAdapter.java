package functions;

import kotlin.jvm.functions.Function1;

import rx.exceptions.OnErrorNotImplementedException;

/**
 * The generic list presenter's rx 1 callbacks over its Kotlin functions: as a mapping (kinds 17 and
 * 22) it hands back the function's result, as a subscriber (the other kinds) it hands each item to
 * the function; an error reaching the subscriber is thrown, as rx's own callback subscriber does.
 */
public final class LambdaAdapter implements rx.functions.Func1, rx.Observer {
    public final int kind;
    public final Function1 function;

    public LambdaAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object call(Object value) {
        return this.function.invoke(value);
    }

    @Override
    public void onNext(Object value) {
        this.function.invoke(value);
    }

    @Override
    public void onError(Throwable error) {
        throw new OnErrorNotImplementedException(error);
    }

    @Override
    public void onCompleted() {
    }
}
