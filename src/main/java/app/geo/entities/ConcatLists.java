/*
 * Joins two lists into a new list holding every element of the first followed by every element of
 * the second, for example [a, b] and [c] give [a, b, c]; neither input list is changed, and a null
 * on either side throws.
 */
package app.geo.entities;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import java.util.Collection;
import java.util.List;

public final class ConcatLists extends Lambda implements Function2 {
    public static final ConcatLists INSTANCE = new ConcatLists(2);

    public ConcatLists(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        List list = (List) obj;
        List list2 = (List) obj2;
        Intrinsics.checkNotNull(list);
        Collection collection = (Collection) list;
        Intrinsics.checkNotNull(list2);
        return CollectionsKt.plus(collection, (Iterable) list2);
    }
}
