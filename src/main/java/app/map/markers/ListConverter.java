/*
 * Function that receives a list of Result values and returns what ResultListsKt.successes yields
 * for it, while SaveDataSetLambda takes the failures of such lists. A null list throws
 * NullPointerException at the check.
 */
package app.map.markers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.almetec.ResultListsKt;

import java.util.List;

public final class ListConverter extends Lambda implements Function1 {

    public static final ListConverter INSTANCE = new ListConverter(1);

    public ListConverter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        Intrinsics.checkNotNull(list);
        return ResultListsKt.successes((Iterable) list);
    }
}
