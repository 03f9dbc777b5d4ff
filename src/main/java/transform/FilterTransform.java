package transform;

import com.google.common.base.Function;
import com.selratia.base.filtering.model.ActionBarFilter;
import com.selratia.base.filtering.model.FilterInterface;

/**
 * Views a loaded filter as the action bar filter that the filter list shows.
 */
public final class FilterTransform implements Function<FilterInterface, ActionBarFilter> {

    @Override
    public ActionBarFilter apply(FilterInterface filter) {
        return (ActionBarFilter) filter;
    }
}
