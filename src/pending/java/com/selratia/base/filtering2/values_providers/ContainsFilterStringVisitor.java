package com.selratia.base.filtering2.values_providers;

import filters.FilterQueryVisitor;
import com.selratia.base.telderen.Filter;

/**
 * Reads the contains text of one child filter through the shared static visitor.
 */
public final class ContainsFilterStringVisitor extends FilterQueryVisitor {
    @Override
    public final String visitFilter(Filter filter) {
        fv.k_2.f(filter, "filter");
        Object accept = filter.getParameter().accept(ContainsValuesProvider.containsVisitor);
        fv.k_2.e(accept, "accept(...)");
        return (String) accept;
    }

    public ContainsFilterStringVisitor(int flags) {
        super(flags);
    }
}
