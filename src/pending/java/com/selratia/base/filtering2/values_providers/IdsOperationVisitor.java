package com.selratia.base.filtering2.values_providers;

import app.filter3.FilterValues;
import filters.FilterQueryVisitor;
import com.selratia.base.telderen.Filter;

/**
 * Unwraps a single filter and hands its parameter to the shared ids parameter visitor.
 */
public final class IdsOperationVisitor extends FilterQueryVisitor {
    @Override
    public final FilterValues<?> visitFilter(Filter filter) {
        fv.k_2.f(filter, "filter");
        Object accept = filter.getParameter().accept(IdsValuesProvider.IdsParameterVisitor.INSTANCE);
        fv.k_2.e(accept, "accept(...)");
        return (FilterValues) accept;
    }

    public IdsOperationVisitor(int flags) {
        super(flags);
    }
}
