/*
 * Singleton Kotlin function that returns the percent carried by an UploadCoordinator state.
 */
package app.upload;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CompletedUriMapper extends Lambda implements Function1 {

    public static final CompletedUriMapper INSTANCE;

    public CompletedUriMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        UploadCoordinator.UploadState it = (UploadCoordinator.UploadState) o;
        Intrinsics.checkNotNullParameter(it, "it");
        // Only InProgress states pass this cast; any other state throws ClassCastException, so
        // input must already be filtered, for example by IsCompletedPredicate, which passes
        // exactly those states.
        return ((UploadCoordinator.UploadState.InProgress) it).percent;
    }

    static {
        INSTANCE = new CompletedUriMapper(1);
    }
}
