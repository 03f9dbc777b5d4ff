/*
 * FuncN combiner that gathers combineLatest values into a list of lists in argument order, casting
 * each argument to List.
 */
package ralmetra;

import rx.functions.FuncN;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ListsCombiner<R> implements FuncN {

  public static final ListsCombiner instance = new ListsCombiner();

  @Override
  public final Object call(Object[] obj) {
    Object[] args = obj;
    Collection destination = new ArrayList(args.length);
    for (Object item : args) {
      destination.add((List)item);
    }
    return (List)destination;
  }
}
