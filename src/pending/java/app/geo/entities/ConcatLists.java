package app.geo.entities;

import java.util.Collection;
import java.util.List;

/**
 * Two-argument function that joins two lists into one, with the first list's items before the
 * second's.
 */
public final class ConcatLists extends fv.l_2 implements ev.p_2 {
    public static final ConcatLists INSTANCE = new ConcatLists(2);

    public ConcatLists(int arity) {
        super(arity);
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        List list = (List) obj;
        List list2 = (List) obj2;
        // Both arguments are checked before the join, so a null list fails here rather than inside
        // the join.
        fv.k_2.c(list);
        Collection collection = (Collection) list;
        fv.k_2.c(list2);
        return su.q_2.R(collection, (Iterable) list2);
    }
}
