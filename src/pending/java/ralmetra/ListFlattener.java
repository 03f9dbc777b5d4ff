package ralmetra;

import ev.Function1;
import app.collectionutil.Intrinsics;
import app.collectionutil.Lambda;
import su.m_2;

import java.util.List;

/**
 * Flattens the list of per-definition pair lists into one list, keeping the definition order.
 */
public final class ListFlattener extends Lambda implements Function1 {

  public static final ListFlattener instance = new ListFlattener(1);

  public ListFlattener(int arity) {
    super(arity);
  }

  @Override
  public final Object invoke(Object obj) {
    List v = (List) obj;
    Intrinsics.c(v);
    return m_2.q((Iterable)v);
  }
}
