/*
 * Visitor whose visitFilter hands back the visited Filter unchanged, so accept on an Operation
 * yields that Filter.
 */
package agenda;

import com.selratia.base.telderen.Filter;

import filters.FilterQueryVisitor;

public final class FilterPassthroughVisitor extends FilterQueryVisitor {
    @Override
    public final Object visitFilter(Filter filter) {
        return filter;
    }

    public FilterPassthroughVisitor(int i) {
        super(i);
    }
}
