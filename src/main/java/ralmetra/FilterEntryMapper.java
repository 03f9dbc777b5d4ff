/*
 * Function that turns a possibly null SingleFilter into a pair of the fixed definition and that
 * filter's selected values.
 */
package ralmetra;

import app.filter3.FilterDefinition;
import app.filter3.FilterValues;
import app.filter3.SingleFilter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class FilterEntryMapper extends Lambda implements Function1 {
  public final FilterDefinition definition;

  public FilterEntryMapper(FilterDefinition filterDefinition) {
    super(1);
    this.definition = filterDefinition;
  }

  @Override
  public final Object invoke(Object obj) {
    SingleFilter singleFilter = (SingleFilter)obj;
    FilterValues values = null;
    // A null filter still yields a pair, with null as its second part.
    if (singleFilter != null) {
      values = singleFilter.selectedValues;
    }
    return new Pair(this.definition, values);
  }
}
