/*
 * Kotlin function of one argument that ignores its input and always returns the shared Idle upload
 * state; INSTANCE is a reusable copy.
 */
package app.upload;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class IdleStateMapper extends Lambda implements Function1 {
    public static final IdleStateMapper INSTANCE = new IdleStateMapper(1);

    @Override
    public final Object invoke(Object o) {
        return UploadCoordinator.UploadState.Idle.INSTANCE;
    }

    public IdleStateMapper(int arity) {
        super(arity);
    }
}
