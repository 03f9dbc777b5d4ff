package smartfilter;

import com.selratia.base.telderen.Filter;

import filters.FilterQueryVisitor;

import kotlin.jvm.internal.Intrinsics;

public final class FilterParameterVisitor extends FilterQueryVisitor {
    // 0 visits the parameter and discards the result; any other value returns it.
    public final int mode;
    public final FilterQueryVisitor visitor;

    public FilterParameterVisitor(FilterQueryVisitor filterQueryVisitor, int mode) {
        super(2);
        this.mode = mode;
        this.visitor = filterQueryVisitor;
    }

    /**
     * Returns the visitor's result (mode 1), as the callers that cast it to FilterValues need.
     */
    public FilterParameterVisitor(FilterQueryVisitor filterQueryVisitor) {
        this(filterQueryVisitor, 1);
    }

    @Override // filters.FilterQueryVisitor
    public final Object visitFilter(Filter filter) {
        switch (this.mode) {
            case 0:
                // The parameter is visited for its side effects only; the result is dropped and
                // null returned.
                filter.getParameter().accept(this.visitor);
                return null;
            default:
                // Only this branch checks the filter for null first.
                Intrinsics.checkNotNullParameter(filter, "filter");
                return filter.getParameter().accept(this.visitor);
        }
    }
}
