package filters;

import app.filters.FilterableModel;

/**
 * Names one custom field of a model: the definitions of the model's custom fields are keyed by the
 * field name, which is the name of the attribute that filters on it.
 */
public final class FilterKey {
    public final String name;
    public final FilterableModel filterableModel;

    public FilterKey(String name, FilterableModel filterableModel) {
        this.name = name;
        this.filterableModel = filterableModel;
    }

    public final String getKey() {
        return name;
    }
}
