package app.filters3;

import bx.m_2;
import com.selratia.base.telderen.Operation;
import app.filter3.FilterDefinition;
import app.filter3.SingleFilter;
import java.util.ArrayList;
import java.util.List;
import models.FilterableModel;

/**
 * Builds filters from selections, or observes them from operations as the model's custom fields
 * change.
 */
public interface FilterApplierApi {
    ArrayList createFilters(List singleFilters);

    /**
     * Gives the filter for filterDefinition only when exactly one operation resolves to it.
     */
    m_2<SingleFilter> observeFilters(List<? extends Operation> operations, FilterableModel filterableModel, FilterDefinition filterDefinition);

    m_2 observeAvailableFilters(FilterableModel filterableModel, List operations);
}
