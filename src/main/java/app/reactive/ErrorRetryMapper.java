/*
 * Two-argument function that ignores the Throwable and returns the retry count, cast to Integer;
 * ExponentialBackoffRetry uses the shared INSTANCE to pair errors with indexes.
 */
package app.reactive;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class ErrorRetryMapper extends Lambda implements Function2 {
    public static final ErrorRetryMapper INSTANCE = new ErrorRetryMapper(2);

    public ErrorRetryMapper(int arity) {
        super(arity);
    }

    @Override 
    public final Object invoke(Object error, Object retryCount) {
        Throwable e = (Throwable) error;
        return (Integer) retryCount;
    }
}
