/*
 * Turns a single filter into the text it searches for: the filter's parameter goes to the shared
 * contains visitor in ContainsValuesProvider, and its string result is returned.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Intrinsics;
import filters.FilterQueryVisitor;
import com.selratia.base.telderen.Filter;

public final class ContainsFilterStringVisitor extends FilterQueryVisitor {
    @Override
    public final String visitFilter(Filter filter) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        Object accept = filter.getParameter().accept(ContainsValuesProvider.containsVisitor);
        // A null result from the parameter visitor throws here and is never returned.
        Intrinsics.checkNotNullExpressionValue(accept, "accept(...)");
        return (String) accept;
    }

    public ContainsFilterStringVisitor(int flags) {
        super(flags);
    }
}
