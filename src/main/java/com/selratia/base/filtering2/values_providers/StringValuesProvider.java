/*
 * Entry point for string filters: map hands the operation tree to a new StringOperationVisitor.
 * The two nested visitors are its readers. NullStateParameterVisitor turns an IsNull parameter
 * into a with/without mode, and StringParameterVisitor turns one child Filter into its Contains
 * text.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Intrinsics;
import app.filter3.DateFilterMode;
import app.filter3.FilterValues;
import filters.FilterQueryVisitor;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.IsNull;
import com.selratia.base.telderen.Operation;

public final class StringValuesProvider implements ValuesMapper {
    public static final StringValuesProvider INSTANCE = new StringValuesProvider();

    public static final class NullStateParameterVisitor extends FilterQueryVisitor {
        /**
         * Declares no fields, so one shared instance is reused by every StringOperationVisitor.
         */
        public static final NullStateParameterVisitor INSTANCE = new NullStateParameterVisitor(3);

        public NullStateParameterVisitor(int flags) {
            super(flags);
        }

        @Override
        public final FilterValues.WithWithoutValue visitIsNull(IsNull parameter) {
            Intrinsics.checkNotNullParameter(parameter, "parameter");
            // shouldBeNull true gives WITHOUT and false gives WITH, the same mapping the ids and
            // numeric visitors use.
            return new FilterValues.WithWithoutValue(parameter.shouldBeNull ? DateFilterMode.WITHOUT : DateFilterMode.WITH);
        }
    }

    public static final class StringParameterVisitor extends FilterQueryVisitor {
        public static final StringParameterVisitor INSTANCE = new StringParameterVisitor(2);

        public StringParameterVisitor(int flags) {
            super(flags);
        }

        @Override
        public final String visitFilter(Filter filter) {
            Intrinsics.checkNotNullParameter(filter, "filter");
            // A new ContainsParameterVisitor is built for each child filter; a null text from it
            // throws instead of being returned.
            Object accept = filter.getParameter().accept(new ContainsParameterVisitor(3));
            Intrinsics.checkNotNullExpressionValue(accept, "accept(...)");
            return (String) accept;
        }
    }

    @Override
    public final FilterValues map(Operation operation) {
        Object accept = operation.accept(new StringOperationVisitor(2));
        Intrinsics.checkNotNullExpressionValue(accept, "accept(...)");
        return (FilterValues) accept;
    }
}
