/*
 * Wraps the list of filter definitions shown together and keeps the filterable model of the first
 * one as sourceField.
 */
package ralmetra;

import app.agenda.Builders;
import app.filter3.FilterDefinition;
import app.filters.FilterableModel;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class FilterDefinitions {
  public final FilterableModel sourceField;
  public final ArrayList<FilterDefinition> definitions;

  public FilterDefinitions(ArrayList<FilterDefinition> definitions) {
    this.definitions = definitions;
    // The model is read from the single definition CollectionsKt.D returns, so every definition is assumed
    // to share it.
    this.sourceField = CollectionsKt.first(definitions).filterableModel;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FilterDefinitions)) {
      return false;
    }
    final FilterDefinitions other = (FilterDefinitions)o;
    // Equality and hashCode use only the list; sourceField is left out because it is taken from
    // that same list.
    if (!this.definitions.equals(other.definitions)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode()
  {
    return this.definitions.hashCode();
  }

  @Override
  public String toString() {
    return Builders.appendClosing(new StringBuilder("FilterDefinitions(definitions="), this.definitions, ')');
  }
}
