/*
 * Joins two lists into one new list, the first list's elements followed by the second's, for use
 * as the combiner of two field streams.
 */
package customfields;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CustomFieldListConcatenator extends Lambda implements Function2 {
    public static final CustomFieldListConcatenator INSTANCE = new CustomFieldListConcatenator(2);

    public CustomFieldListConcatenator(int arity) {
        super(arity);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object other) {
        List list = (List) obj;
        List otherList = (List) other;
        Intrinsics.checkNotNull(list);
        Collection collection = (Collection) list;
        Intrinsics.checkNotNull(otherList);
        // Neither input is changed; for example [a, b] and [c] give [a, b, c].
        return CollectionsKt.plus(collection, (Iterable) otherList);
    }
}
