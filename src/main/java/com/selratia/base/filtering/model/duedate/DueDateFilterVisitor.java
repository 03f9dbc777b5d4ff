package com.selratia.base.filtering.model.duedate;

import filters.FilterQueryVisitor;

import com.selratia.base.telderen.Filter;

/**
 * Turns a single due-date Filter back into its value string by visiting the filter's parameter
 * with DueDateValueVisitor.
 */
public final class DueDateFilterVisitor extends FilterQueryVisitor {
    @Override
    public Object visitFilter(Filter filter) {
        return (String) filter.getParameter().accept(new DueDateValueVisitor(3));
    }

    public DueDateFilterVisitor(int i) {
        super(i);
    }
}
