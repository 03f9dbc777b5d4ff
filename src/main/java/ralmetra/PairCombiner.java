/*
 * Two-argument function that packs two lists into a Pair, first argument first; each argument must
 * be a List or null, else its cast fails.
 */
package ralmetra;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

import java.util.List;

public final class PairCombiner extends Lambda implements Function2 {

  public static final PairCombiner instance = new PairCombiner(2);

  public PairCombiner(int arity) {
    super(arity);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return new Pair((List) obj, (List)obj2);
  }
}
