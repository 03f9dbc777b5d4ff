/*
 * Handles the root of an ids filter: a single Filter node is unwrapped, and the shared
 * IdsParameterVisitor turns its parameter into FilterValues.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Intrinsics;
import app.filter3.FilterValues;
import filters.FilterQueryVisitor;
import com.selratia.base.telderen.Filter;

public final class IdsOperationVisitor extends FilterQueryVisitor {
    @Override
    public final FilterValues visitFilter(Filter filter) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        // The same visitor singleton serves every call.
        Object accept = filter.getParameter().accept(IdsValuesProvider.IdsParameterVisitor.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(accept, "accept(...)");
        return (FilterValues) accept;
    }

    public IdsOperationVisitor(int flags) {
        super(flags);
    }
}
