/*
 * Kotlin two-argument function that pairs its first argument, possibly null, with a
 * LoadingDuration into a DataWithDuration; INSTANCE is the shared arity-2 copy.
 */
package app.engage;

import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DataWithDurationFactory extends Lambda implements Function2 {

    public static final DataWithDurationFactory INSTANCE = new DataWithDurationFactory(2);

    public DataWithDurationFactory(int arity) {
        super(arity);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Object data = p1;
        LoadingDuration duration = (LoadingDuration) p2;
        // A null duration throws NullPointerException here.
        Objects.requireNonNull(duration);
        return new DataWithDuration<>(data, duration);
    }
}
