package cards;

import app.filters.FilterableModel;

/**
 * Supplies the filterable model that a smart list filters and loads.
 */
public interface FilterRepository {
    FilterableModel getFilterableModel();
}
