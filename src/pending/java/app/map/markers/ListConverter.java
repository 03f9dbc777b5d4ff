package app.map.markers;

import app.almetec.ResultListsKt;

import java.util.List;

/**
 * Keeps only the successful results from a list of parse results and drops the failures.
 */
public final class ListConverter extends fv.l_2 implements ev.l_2 {

    public static final ListConverter INSTANCE = new ListConverter(1);

    public ListConverter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        // The input list must not be null.
        fv.k_2.c(list);
        return ResultListsKt.successes((Iterable) list);
    }
}
