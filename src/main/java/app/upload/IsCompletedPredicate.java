/*
 * Singleton Kotlin predicate over UploadCoordinator states that returns true only for InProgress;
 * a null state throws from the parameter check. LambdaAdapter kind 18 unboxes its Boolean for
 * RxJava's test.
 */
package app.upload;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsCompletedPredicate extends Lambda implements Function1 {

    public static final IsCompletedPredicate COMPLETED_FILTER;

    public IsCompletedPredicate(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        UploadCoordinator.UploadState status = (UploadCoordinator.UploadState) o;
        Intrinsics.checkNotNullParameter(status, "status");
        return status instanceof UploadCoordinator.UploadState.InProgress;
    }

    static {
        COMPLETED_FILTER = new IsCompletedPredicate(1);
    }
}
