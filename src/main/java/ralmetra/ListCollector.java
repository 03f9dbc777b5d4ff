/*
 * FuncN combiner that copies the latest values from a combineLatest call into a list of Pairs,
 * keeping argument order; each argument must be a Pair or its cast fails.
 */
package ralmetra;

import rx.functions.FuncN;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ListCollector<R> implements FuncN {

  public static final ListCollector instance = new ListCollector();

  @Override
  public final Object call(Object[] obj) {
    Object[] args = obj;
    Collection destination = new ArrayList(args.length);
    for (Object item : args) {
      destination.add((Pair) item);
    }
    return (List)destination;
  }
}
