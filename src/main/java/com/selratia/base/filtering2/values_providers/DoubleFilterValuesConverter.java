/*
 * Converts a filter operation on a double field into range values for display. map wraps
 * DoubleOperationValuesVisitor in a FilterParameterVisitor and lets the operation accept it. An
 * in-range parameter becomes a range that may be open at either end, and an equals parameter
 * becomes a range whose two ends are the same number.
 */
package com.selratia.base.filtering2.values_providers;

import app.filter3.FilterValues;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.InRange;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.values.DoubleLiteral;
import com.selratia.base.telderen.values.DoubleRangeValue;
import filters.FilterQueryVisitor;
import kotlin.jvm.internal.Intrinsics;
import smartfilter.FilterParameterVisitor;

public final class DoubleFilterValuesConverter implements ValuesMapper {

    /**
     * The converter holds no state, so this single shared instance can serve every caller.
     */
    public static final DoubleFilterValuesConverter INSTANCE = new DoubleFilterValuesConverter();

    public DoubleFilterValuesConverter() {
    }

    public static final class DoubleOperationValuesVisitor extends FilterQueryVisitor {

        public DoubleOperationValuesVisitor(int mode) {
            super(mode);
        }

        @Override
        public Object visitInRange(InRange parameter) {
            Intrinsics.checkNotNullParameter(parameter, "parameter");
            // Only DoubleRangeValue ranges are accepted; any other value type throws
            // IllegalArgumentException naming its class.
            if (!(parameter.getValue() instanceof DoubleRangeValue)) {
                throw new IllegalArgumentException("wrong parameter type: " + parameter.getValue().getClass());
            }

            // A missing bound becomes null. For example, a range with lower bound 5.0 and no upper
            // bound yields RangeValues(5.0, null).
            return new FilterValues.RangeValues<Double>(
                    ((DoubleRangeValue) parameter.getValue()).range.hasLowerBound() ? Double.valueOf(((DoubleRangeValue) parameter.getValue()).range.lowerEndpoint().value) : null,
                    ((DoubleRangeValue) parameter.getValue()).range.hasUpperBound() ? Double.valueOf(((DoubleRangeValue) parameter.getValue()).range.upperEndpoint().value) : null
            );
        }

        @Override
        public Object visitEquals(Equals parameter) {
            Intrinsics.checkNotNullParameter(parameter, "parameter");
            if (!(parameter.getValue() instanceof DoubleLiteral)) {
                // For an Equals parameter, a value that is not a DoubleLiteral throws
                // IllegalStateException rather than IllegalArgumentException.
                throw new IllegalStateException("wrong parameter type: " + parameter.getValue().getClass());
            }

            // Equality is expressed as a closed range of one point: Equals 3.5 yields
            // RangeValues(3.5, 3.5).
            return new FilterValues.RangeValues<Double>(((DoubleLiteral) parameter.getValue()).value, ((DoubleLiteral) parameter.getValue()).value);
        }
    }

    @Override
    public FilterValues map(Operation operation) {
        Object obj = operation.accept(new FilterParameterVisitor(new DoubleOperationValuesVisitor(3), 1));
        // A null visitor result fails this check before the cast, so map never returns null.
        Intrinsics.checkNotNullExpressionValue(obj, "accept(...)");
        return (FilterValues) obj;
    }
}
