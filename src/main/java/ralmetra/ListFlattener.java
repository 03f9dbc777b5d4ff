/*
 * Function that flattens a list of lists into one list, so [[a, b], [c]] becomes [a, b, c]; a null
 * input throws NullPointerException.
 */
package ralmetra;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ListFlattener extends Lambda implements Function1 {

  public static final ListFlattener instance = new ListFlattener(1);

  public ListFlattener(int arity) {
    super(arity);
  }

  @Override
  public final Object invoke(Object obj) {
    List v = (List) obj;
    Intrinsics.checkNotNull(v);
    return CollectionsKt.flatten((Iterable)v);
  }
}
