/*
 * Pulls the string a Filter carries by applying a new ContainsValueVisitor to its parameter;
 * OrValuesMapper$Visitor uses it for each child of an Or.
 */
package com.selratia.base.filtering2.values_providers;

import com.selratia.base.telderen.Filter;

import kotlin.jvm.internal.Intrinsics;
import filters.FilterQueryVisitor;

public final class OrFilterValueVisitor extends FilterQueryVisitor {
    @Override
    public final Object visitFilter(Filter filter) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        Object accept = filter.getParameter().accept(new ContainsValueVisitor(3));
        Intrinsics.checkNotNullExpressionValue(accept, "accept(...)");
        // A result that is not a String fails this cast.
        return (String) accept;
    }

    public OrFilterValueVisitor(int kind) {
        super(kind);
    }
}
