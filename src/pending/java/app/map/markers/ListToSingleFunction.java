package app.map.markers;

import app.almetec.ResultListsKt;

import java.util.List;

/**
 * Keeps only the successful results of a list.
 */
public final class ListToSingleFunction extends fv.l_2 implements ev.l_2 {
    public static final ListToSingleFunction INSTANCE = new ListToSingleFunction(1);

    public ListToSingleFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        return ResultListsKt.successes((Iterable) list);
    }
}
