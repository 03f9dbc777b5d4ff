/*
 * Singleton Kotlin function that returns the first element of a list, or null when the list is
 * empty; for example, [a, b] gives a. A null argument throws NullPointerException at checkNotNull.
 */
package app.visits.geo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import java.util.List;

public final class FirstContactInfo extends Lambda implements Function1 {
    public static final FirstContactInfo instance = new FirstContactInfo(1);

    @Override
    public final Object invoke(Object obj) {
        List invoke = (List) obj;
        Intrinsics.checkNotNull(invoke);
        return CollectionsKt.firstOrNull(invoke);
    }

    public FirstContactInfo(int arity) {
        super(arity);
    }
}
