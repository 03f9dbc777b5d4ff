/*
 * Entry point for list filters: map hands the operation tree to a fresh ListOperationVisitor. The
 * nested ListParameterVisitor is the per-child reader for Or nodes, turning each child Filter into
 * the string list produced by StringValuesVisitor.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Intrinsics;
import app.filter3.FilterValues;
import filters.FilterQueryVisitor;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.Operation;

import java.util.List;

public final class ListValuesProvider implements ValuesMapper {
    public static final ListValuesProvider INSTANCE = new ListValuesProvider();

    public static final class ListParameterVisitor extends FilterQueryVisitor {
        /**
         * Declares no fields of its own, so one shared instance serves every Or child.
         */
        public static final ListParameterVisitor INSTANCE = new ListParameterVisitor(2);

        public ListParameterVisitor(int flags) {
            super(flags);
        }

        @Override
        public final List<? extends String> visitFilter(Filter filter) {
            Intrinsics.checkNotNullParameter(filter, "filter");
            // A new StringValuesVisitor is created for each child filter rather than shared.
            Object accept = filter.getParameter().accept(new StringValuesVisitor(3));
            Intrinsics.checkNotNullExpressionValue(accept, "accept(...)");
            return (List) accept;
        }
    }

    @Override
    public final FilterValues map(Operation operation) {
        Object accept = operation.accept(new ListOperationVisitor(2));
        Intrinsics.checkNotNullExpressionValue(accept, "accept(...)");
        return (FilterValues) accept;
    }
}
