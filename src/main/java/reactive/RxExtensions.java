package reactive;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.functions.Func1;

/**
 * Helpers for building rx streams from Kotlin functions.
 */
public final class RxExtensions {
    private RxExtensions() {
    }

    /**
     * The stream without its null values (a uri with no cached permissions yet gives none).
     */
    public static <T> Observable<T> wrap(Observable<T> observable) {
        Intrinsics.checkNotNull(observable);
        return observable.filter(value -> value != null);
    }

    /**
     * Exposes a Kotlin function as a Func1; each call applies the function to the value.
     */
    public static final class FunctionAdapter implements Func1 {
        public final Function1 function;

        public FunctionAdapter(Function1 function) {
            this.function = function;
        }

        @Override
        public final Object call(Object obj) {
            return function.invoke(obj);
        }
    }
}
