/*
 * Kotlin one-argument function that returns an active enrollment's local id boxed as a Long.
 * EnrollmentOrdering uses it as the second key, so active enrollments with the same hold status
 * sort by ascending id.
 */
package app.ui.bindings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class LocalIdSelector extends Lambda implements Function1 {
    public static final LocalIdSelector INSTANCE = new LocalIdSelector(1);

    public LocalIdSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for finished or not-enrolled states; the comparator
        // passes it only pairs of active enrollments.
        EnrollmentState.ActiveEnrollment activeEnrollment = (EnrollmentState.ActiveEnrollment) obj;
        Intrinsics.checkNotNullParameter(activeEnrollment, "enrollment");
        return Long.valueOf(activeEnrollment.getLocalId());
    }
}
