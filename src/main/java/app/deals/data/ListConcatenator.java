/*
 * Concatenates two lists as a reusable two-argument function, shared through the INSTANCE
 * singleton.
 */
package app.deals.data;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListConcatenator extends Lambda implements Function2 {
    public static final ListConcatenator INSTANCE = new ListConcatenator(2);

    public ListConcatenator(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        List lhs = (List) o;
        List rhs = (List) o1;
        Intrinsics.checkNotNull(lhs);
        Intrinsics.checkNotNull(rhs);
        // Returns a new list with lhs first and then rhs, e.g. [a, b] and [c] give [a, b, c];
        // either argument being null throws.
        return CollectionsKt.plus((Collection) lhs, (Iterable) rhs);
    }
}
