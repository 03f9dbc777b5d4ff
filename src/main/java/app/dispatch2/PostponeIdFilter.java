/*
 * Kotlin-style one-argument predicate, shared through FILTER, that yields true for an
 * EmailSetupRequest whose postpone id is set.
 */
package app.dispatch2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class PostponeIdFilter extends Lambda implements Function1 {
    public static final PostponeIdFilter FILTER = new PostponeIdFilter(1);

    public PostponeIdFilter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object input) {
        // Any input other than an EmailSetupRequest fails here with ClassCastException.
        EmailSetupRequest request = (EmailSetupRequest) input;
        Intrinsics.checkNotNullParameter(request, "request");
        return Boolean.valueOf(request.getPostponeId() != null);
    }
}
