package app.geo.entities;

import app.almetec.ResultListsKt;
import java.util.List;

/**
 * One-argument list function, selected by kind: 0 for IDENTITY, 1 for FLATTEN, 2 for SIZE.
 */
public final class ListTransform extends fv.l_2 implements ev.l_2 {
    public static final ListTransform IDENTITY = new ListTransform(1, 0);
    public static final ListTransform FLATTEN = new ListTransform(1, 1);
    public static final ListTransform SIZE = new ListTransform(1, 2);
    public final int kind;

    public ListTransform(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                List list = (List) obj;
                fv.k_2.c(list);
                // Kind 0 passes the list to su.m_2.q.
                return su.m_2.q((Iterable) list);
            }
            case 1: {
                List list = (List) obj;
                fv.k_2.c(list);
                // Kind 1 sequences the list of results into one result.
                return ResultListsKt.sequence((Iterable) list);
            }
            default:
                // Any other kind, SIZE included, always returns FALSE and ignores its input.
                return Boolean.FALSE;
        }
    }
}
