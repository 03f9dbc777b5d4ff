/*
 * Two-argument function that adds a SingleFilter to a list of filters, suited to use as a fold
 * step.
 */
package telderen.worklist;

import app.filter3.SingleFilter;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListFilterFunction extends Lambda implements Function2 {

    public static final ListFilterFunction INSTANCE = new ListFilterFunction(2);

    public ListFilterFunction(int i) {
        super(i);
    }

    // appends the filter to the list
    @Override
    public final Object invoke(Object obj, Object obj2) {
        List list = (List) obj;
        SingleFilter filter = (SingleFilter) obj2;
        // plus builds a new list with the filter at the end and leaves the input list unchanged.
        return CollectionsKt.plus((Collection) list, filter);
    }
}
