/*
 * Contract implemented by FilterApplier: turn selected filters into operations, and observe
 * filters rebuilt from operations against a model's custom fields.
 */
package app.filters3;

import rx.Observable;
import com.selratia.base.telderen.Operation;
import app.filter3.FilterDefinition;
import app.filter3.SingleFilter;
import java.util.ArrayList;
import java.util.List;
import app.filters.FilterableModel;

public interface FilterApplierApi {
    ArrayList createFilters(List singleFilters);

    Observable<SingleFilter> observeFilters(List<? extends Operation> operations, FilterableModel filterableModel, FilterDefinition filterDefinition);

    Observable observeAvailableFilters(FilterableModel filterableModel, List operations);
}
