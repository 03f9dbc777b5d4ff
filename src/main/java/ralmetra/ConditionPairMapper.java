/*
 * Function that tags every FilterUi in a list with one fixed filter definition, returning a new
 * list of definition and UI pairs in the same order; an empty list yields an empty list.
 */
package ralmetra;

import app.filter3.FilterDefinition;
import app.filter3.FilterUi;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ConditionPairMapper extends Lambda implements Function1 {
  public final FilterDefinition definition;

  public ConditionPairMapper(FilterDefinition filterDefinition) {
    super(1);
    this.definition = filterDefinition;
  }

  @Override
  public final Object invoke(Object obj) {
    List list = (List) obj;
    // A null list throws NullPointerException here, and an element that is not a FilterUi fails
    // its cast while the pairs are built.
    Intrinsics.checkNotNull(list);
    Iterable<FilterUi> uiList = (Iterable)list;
    Collection pairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(uiList, 10));
    for (Object item : uiList) {
      pairs.add(new Pair(this.definition, (FilterUi)item));
    }
    return (List)pairs;
  }
}
