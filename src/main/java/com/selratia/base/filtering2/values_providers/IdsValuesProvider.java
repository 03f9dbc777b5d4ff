/*
 * Converts an ids filter into FilterValues. map sends the operation to IdsOperationVisitor, which
 * forwards the filter's parameter to the nested IdsParameterVisitor. That visitor turns an Any
 * over ids into an ANY list and turns an IsNull check into a with/without mode.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import app.filter3.DateFilterMode;
import app.filter3.FilterValues;
import app.filter3.MatchMode;
import filters.FilterQueryVisitor;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.IsNull;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.values.Ids;

public final class IdsValuesProvider implements ValuesMapper {
    public static final IdsValuesProvider INSTANCE = new IdsValuesProvider();

    public static final class IdsParameterVisitor extends FilterQueryVisitor {
        public static final IdsParameterVisitor INSTANCE = new IdsParameterVisitor(3);

        public IdsParameterVisitor(int flags) {
            super(flags);
        }

        @Override
        public final FilterValues visitAny(Any parameter) {
            Intrinsics.checkNotNullParameter(parameter, "parameter");
            // An Any parameter carrying any other value type is not supported and throws
            // IllegalStateException with the parameter in the message.
            if (parameter.getValues() instanceof Ids) {
                // The id array is copied into a list in its stored order, e.g. ids {4, 9} give
                // AnyAllValues([4, 9], ANY).
                return new FilterValues.AnyAllValues(ArraysKt.toList(((Ids) parameter.getValues()).ids), MatchMode.ANY);
            }
            throw new IllegalStateException("Cannot load selected values for parameter " + parameter);
        }

        @Override
        public final FilterValues visitIsNull(IsNull parameter) {
            Intrinsics.checkNotNullParameter(parameter, "parameter");
            // shouldBeNull true means the field must be empty, so it maps to WITHOUT; false maps
            // to WITH.
            return new FilterValues.WithWithoutValue(parameter.shouldBeNull ? DateFilterMode.WITHOUT : DateFilterMode.WITH);
        }
    }

    @Override
    public final FilterValues map(Operation operation) {
        Object accept = operation.accept(new IdsOperationVisitor(2));
        Intrinsics.checkNotNullExpressionValue(accept, "accept(...)");
        return (FilterValues) accept;
    }
}
