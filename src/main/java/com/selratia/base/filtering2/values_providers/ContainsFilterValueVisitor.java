/*
 * Pulls the string a Filter carries: visitFilter hands the filter's parameter to the shared
 * containsVisitor held by ContainsValuesProvider and returns its result as a String.
 */
package com.selratia.base.filtering2.values_providers;

import com.selratia.base.telderen.Filter;

import kotlin.jvm.internal.Intrinsics;
import filters.FilterQueryVisitor;

public final class ContainsFilterValueVisitor extends FilterQueryVisitor {
    @Override
    public final Object visitFilter(Filter filter) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        // A non-null result that is not a String fails at the cast below with ClassCastException.
        Object accept = filter.getParameter().accept(ContainsValuesProvider.containsVisitor);
        Intrinsics.checkNotNullExpressionValue(accept, "accept(...)");
        return (String) accept;
    }

    public ContainsFilterValueVisitor(int kind) {
        super(kind);
    }
}
