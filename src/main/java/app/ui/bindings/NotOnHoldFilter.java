/*
 * Kotlin one-argument function that returns the inverse of an active enrollment's on-hold flag. As
 * EnrollmentOrdering's first key, it decides the order before the local id is consulted.
 */
package app.ui.bindings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class NotOnHoldFilter extends Lambda implements Function1 {
    public static final NotOnHoldFilter INSTANCE = new NotOnHoldFilter(1);

    public NotOnHoldFilter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        EnrollmentState.ActiveEnrollment activeEnrollment = (EnrollmentState.ActiveEnrollment) obj;
        Intrinsics.checkNotNullParameter(activeEnrollment, "enrollment");
        // Boxed Booleans compare false before true. An on-hold enrollment gives false and a
        // running one gives true, so on-hold enrollments sort ahead.
        return Boolean.valueOf(!activeEnrollment.isOnHold());
    }
}
