/*
 * Converts numeric filter parameters into FilterValues. Equals becomes a range whose two bounds
 * are equal. InRange becomes a range whose missing ends are null, and IsNull becomes a
 * with/without mode. Relative-time values are negated on the way out, which reverses an offset
 * range. Any other value type throws IllegalArgumentException.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Intrinsics;
import app.filter3.DateFilterMode;
import app.filter3.FilterValues;
import filters.FilterQueryVisitor;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.InRange;
import com.selratia.base.telderen.IsNull;
import com.selratia.base.telderen.RangeValue;
import com.selratia.base.telderen.values.DynamicRelativeTimeObject;
import com.selratia.base.telderen.values.DynamicRelativeTimeValue;
import com.selratia.base.telderen.values.ForcedIntegerRangeValue;
import com.selratia.base.telderen.values.IntegerLiteral;
import com.selratia.base.telderen.values.IntegerRangeValue;
import com.google.common.collect.Range;

public final class NumericOperationVisitor extends FilterQueryVisitor {
    @Override
    public final FilterValues visitEquals(Equals parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        if (parameter.getValue() instanceof IntegerLiteral) {
            Long l = ((IntegerLiteral) parameter.getValue()).value;
            // Equality becomes a range holding one value, e.g. 42 gives RangeValues(42, 42).
            return new FilterValues.RangeValues(l, l);
        }
        if (parameter.getValue() instanceof DynamicRelativeTimeValue) {
            Long value = ((DynamicRelativeTimeValue) parameter.getValue()).getValue().getValue();
            // A relative-time value with no number throws here instead of producing an empty
            // range.
            Intrinsics.checkNotNull(value);
            // An offset of 3 becomes RangeValues(-3, -3).
            return new FilterValues.RangeValues(Long.valueOf(-value.longValue()), Long.valueOf(-value.longValue()));
        }
        throw new IllegalArgumentException("wrong parameter type: " + parameter.getValue().getClass());
    }

    @Override
    public final FilterValues visitInRange(InRange parameter) {
        Long lowerBound;
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        RangeValue value = parameter.getValue();
        if (value instanceof IntegerRangeValue) {
            IntegerRangeValue integerRangeValue = (IntegerRangeValue) value;
            Long upperBound = null;
            // An unbounded side becomes null, e.g. a range of at least 10 gives RangeValues(10,
            // null); only the endpoints are read, not whether each is open or closed.
            if (integerRangeValue.range.hasLowerBound()) {
                lowerBound = Long.valueOf(integerRangeValue.range.lowerEndpoint().value);
            } else {
                lowerBound = null;
            }
            if (integerRangeValue.range.hasUpperBound()) {
                upperBound = Long.valueOf(integerRangeValue.range.upperEndpoint().value);
            }
            return new FilterValues.RangeValues(lowerBound, upperBound);
        }
        if (value instanceof DynamicRelativeTimeObject) {
            // Both endpoints are cast to IntegerLiteral, so a range over any other endpoint type
            // throws ClassCastException.
            Range range = ((DynamicRelativeTimeObject) value).getValue().mRange;
            // relative offsets are negated, so the bounds swap places
            Long from = range.hasUpperBound() ? Long.valueOf(-((IntegerLiteral) range.upperEndpoint()).value) : null;
            // Worked example: offsets 2 to 5 give from -5 and to -2; a range with no lower offset
            // leaves to null.
            Long to = range.hasLowerBound() ? Long.valueOf(-((IntegerLiteral) range.lowerEndpoint()).value) : null;
            return new FilterValues.RangeValues(from, to);
        }
        if (!(value instanceof ForcedIntegerRangeValue)) {
            throw new IllegalArgumentException("wrong parameter type: " + parameter.getValue().getClass());
        }
        ForcedIntegerRangeValue forcedIntegerRangeValue = (ForcedIntegerRangeValue) value;
        // Both ends are always set here, taken from the first and second values of the pair.
        return new FilterValues.RangeValues(forcedIntegerRangeValue.mRange.first.value, forcedIntegerRangeValue.mRange.second.value);
    }

    @Override
    public final FilterValues visitIsNull(IsNull parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        // shouldBeNull true maps to WITHOUT, and false maps to WITH.
        return new FilterValues.WithWithoutValue(parameter.shouldBeNull ? DateFilterMode.WITHOUT : DateFilterMode.WITH);
    }

    public NumericOperationVisitor(int flags) {
        super(flags);
    }
}
