/*
 * Applies one of three list transforms, chosen by a kind code fixed at construction and exposed as
 * shared instances. IDENTITY (kind 0) flattens a list of lists, FLATTEN (kind 1) passes the list
 * to ResultListsKt.sequence, and SIZE (kind 2) falls into the default branch.
 */
package app.geo.entities;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import app.almetec.ResultListsKt;
import java.util.List;

public final class ListTransform extends Lambda implements Function1 {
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
                Intrinsics.checkNotNull(list);
                // Kind 0 passes the list to CollectionsKt.flatten.
                return CollectionsKt.flatten((Iterable) list);
            }
            case 1: {
                List list = (List) obj;
                Intrinsics.checkNotNull(list);
                return ResultListsKt.sequence((Iterable) list);
            }
            default:
                // Any kind other than 0 or 1 returns Boolean.FALSE without reading the argument.
                return Boolean.FALSE;
        }
    }
}
