/*
 * Stateless mapper that reduces a list of Results to its successes through
 * ResultListsKt.successes.
 */
package app.map.markers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.almetec.ResultListsKt;

import java.util.List;

public final class ListToSingleFunction extends Lambda implements Function1 {
    /**
     * A single shared instance serves all callers.
     */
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
