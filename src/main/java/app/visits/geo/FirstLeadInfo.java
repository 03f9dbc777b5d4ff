/*
 * Singleton Kotlin function that RelatedEntityRepository applies to the lead query result. It
 * returns the list's first element, or null for an empty list, and a null list throws
 * NullPointerException.
 */
package app.visits.geo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import java.util.List;

public final class FirstLeadInfo extends Lambda implements Function1 {
    public static final FirstLeadInfo instance = new FirstLeadInfo(1);

    @Override
    public final Object invoke(Object obj) {
        List invoke = (List) obj;
        Intrinsics.checkNotNull(invoke);
        return CollectionsKt.firstOrNull(invoke);
    }

    public FirstLeadInfo(int arity) {
        super(arity);
    }
}
