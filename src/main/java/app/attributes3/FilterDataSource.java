/*
 * Supplies, for an operation and a filterable model, the filtering data for each attribute.
 */
package app.attributes3;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.Operation;

import app.filters.FilterableModel;

import java.util.Map;

public interface FilterDataSource {
    Map<Attribute, FilteringData> filtersFor(Operation operation, FilterableModel filterableModel);
}
