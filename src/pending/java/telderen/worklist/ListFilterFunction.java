package telderen.worklist;

import app.filter3.SingleFilter;

import ev.p_2;

import app.collectionutil.l_2;

import java.util.Collection;
import java.util.List;

import su.q_2;

/**
 * Used as a two-argument reducer that builds up a list of filters.
 */
public final class ListFilterFunction extends l_2 implements p_2 {

    public static final ListFilterFunction INSTANCE = new ListFilterFunction(2);

    public ListFilterFunction(int i) {
        super(i);
    }

    // appends the filter to the list
    @Override
    public final Object h(Object obj, Object obj2) {
        List list = (List) obj;
        SingleFilter filter = (SingleFilter) obj2;
        // Returns a new list with the filter added at the end.
        return q_2.S((Collection) list, filter);
    }
}
