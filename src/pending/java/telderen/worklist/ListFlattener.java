package telderen.worklist;

import app.collectionutil.l_2;

import java.util.List;

import su.q_2;

/**
 * Flattens a list of iterables into one list, in order.
 */
public final class ListFlattener extends l_2 implements ev.l_2 {

    public static final ListFlattener INSTANCE = new ListFlattener(1);

    public ListFlattener(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        return q_2.B((Iterable) list);
    }
}
