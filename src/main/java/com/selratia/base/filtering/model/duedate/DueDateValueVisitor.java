package com.selratia.base.filtering.model.duedate;

import filters.FilterQueryVisitor;

import com.selratia.base.telderen.InRange;
import com.selratia.base.telderen.IsNull;
import com.selratia.base.telderen.values.DynamicDateTimeRangeValue;

/**
 * Recovers a due-date filter value from a parameter: a null check gives no_due_date, and a date
 * range gives its value string.
 */
public final class DueDateValueVisitor extends FilterQueryVisitor {
    @Override
    public Object visitIsNull(IsNull operation) {
        return "no_due_date";
    }

    @Override
    public Object visitInRange(InRange inRange) {
        DynamicDateTimeRangeValue value = (DynamicDateTimeRangeValue) inRange.getValue();
        // Uses the inverse of the shared BiMap, which returns null for a range that no value maps
        // to.
        return ActionBarFilterByDueDate.filterValueDateRangeMap.inverse().get(value.getDynamicDateRange());
    }

    public DueDateValueVisitor(int i) {
        super(i);
    }
}
