/*
 * Entry point for contains filters: map hands an operation tree to a new ContainsOperationVisitor.
 * The static containsVisitor is the shared reader that ContainsFilterStringVisitor uses to pull
 * text out of Contains parameters.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Intrinsics;
import app.filter3.FilterValues;
import filters.FilterQueryVisitor;
import com.selratia.base.telderen.Contains;
import com.selratia.base.telderen.Operation;

public final class ContainsValuesProvider implements ValuesMapper {
    public static final ContainsValuesProvider INSTANCE = new ContainsValuesProvider();
    /**
     * The anonymous visitor declares no fields, so one instance is shared by every call instead of
     * being built per filter.
     */
    public static final FilterQueryVisitor containsVisitor = new FilterQueryVisitor(3) {
        @Override
        public final String visitContains(Contains parameter) {
            Intrinsics.checkNotNullParameter(parameter, "parameter");
            return parameter.getValue();
        }
    };

    @Override
    public final FilterValues map(Operation operation) {
        Object accept = operation.accept(new ContainsOperationVisitor(2));
        Intrinsics.checkNotNullExpressionValue(accept, "accept(...)");
        return (FilterValues) accept;
    }
}
