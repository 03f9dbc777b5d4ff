package functions;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

/**
 * Hands the online lead conversion's Kotlin functions to RxJava 2: kind 25 maps a value through the
 * function; kind 29 makes a retry handler of a predicate over errors.
 */
public final class FunctionWrapper implements Function {
    /** How many times an error that the predicate accepts is retried. */
    public static final int MAX_RETRIES = 3;

    public final Function1 function;
    public final int kind;

    public FunctionWrapper(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 29: {
                // Each accepted error brings another attempt, up to MAX_RETRIES; any other error,
                // or one past the limit, ends the stream with that error.
                int[] attempts = {0};
                return ((Flowable<Throwable>) obj).flatMap(error -> (Boolean) this.function.invoke(error) && ++attempts[0] <= MAX_RETRIES
                        ? Flowable.just(error) : Flowable.error(error));
            }
            default:
                return this.function.invoke(obj);
        }
    }
}
