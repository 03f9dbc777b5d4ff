/*
 * Helpers over Optional: wrapping a nullable value, mapping a present value, unwrapping to null,
 * and converting to the optional.Optional type. Each branches on the Present and Absent cases.
 */
package com.selratia.base.util;

import optional.Absent;
import kotlin.jvm.functions.Function1;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import static optional.Optional.of;

public final class OptionalKt {
    /**
     * Calls transform only for a Present: map(Present(3), x -> x + 1) gives Present(4), while any
     * Absent gives Absent.INSTANCE without calling it. A null result is still wrapped in Present.
     */
    public static final <T, R> Optional<R> map(Optional<? extends T> optional, Function1<? super T, ? extends R> transform) {
        Intrinsics.checkNotNullParameter(optional, "<this>");
        Intrinsics.checkNotNullParameter(transform, "transform");
        if (optional instanceof Optional.Present) {
            return new Optional.Present(transform.invoke((T) ((Optional.Present) optional).value));
        }
        return Optional.Absent.INSTANCE;
    }

    public static final <T> T orNull(Optional<? extends T> optional) {
        Intrinsics.checkNotNullParameter(optional, "<this>");
        if (optional instanceof Optional.Absent) {
            return null;
        }
        if (optional instanceof Optional.Present) {
            return (T) ((Optional.Present) optional).value;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Null becomes the shared Absent.INSTANCE and anything else a new Present, so
     * fromNullable(null) followed by orNull returns null again.
     */
    public static final <T> Optional<T> fromNullable(T value) {
        return value != null ? new Optional.Present(value) : Optional.Absent.INSTANCE;
    }

    public static final <T> optional.Optional<T> toGuava(Optional<? extends T> optional) {
        Intrinsics.checkNotNullParameter(optional, "<this>");
        if (optional instanceof Optional.Present) {
            return of((T) ((Optional.Present) optional).value);
        }
        // Absent is matched by equality with INSTANCE; anything else falls through to
        // NoWhenBranchMatchedException.
        if (optional.equals(Optional.Absent.INSTANCE)) {
            return Absent.INSTANCE;
        }
        throw new NoWhenBranchMatchedException();
    }
}
