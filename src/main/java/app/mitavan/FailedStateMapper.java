/*
 * Maps any error to a FAILED state with no goal and discards the Throwable. MitaVanRepositoryImpl
 * passes it to onErrorReturn, so a failed fetch ends the stream with that state.
 */
package app.mitavan;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Lambda that transforms an error into a failed loading state.
 */
public final class FailedStateMapper extends Lambda implements Function1 {
    public static final FailedStateMapper INSTANCE = new FailedStateMapper(1);

    @Override
    public final Object invoke(Object o) {
        Throwable throwable = (Throwable) o;
        return new DataLoadingState(LoadingStatus.FAILED, null);
    }

    public FailedStateMapper(int arity) {
        super(arity);
    }
}
