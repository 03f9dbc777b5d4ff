/*
 * Returns a new list holding the non-null elements of the given list, in their original order.
 */
package telderen.worklist;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListFlattener extends Lambda implements Function1 {

    public static final ListFlattener INSTANCE = new ListFlattener(1);

    public ListFlattener(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // An empty or all-null list gives an empty list.
        return CollectionsKt.filterNotNull((Iterable) list);
    }
}
