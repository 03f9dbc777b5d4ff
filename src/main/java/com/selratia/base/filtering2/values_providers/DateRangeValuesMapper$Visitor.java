/*
 * Turns a date filter parameter into FilterValues for DateRangeValuesMapper. visitInRange maps a
 * dynamic range to a SingleValue and a fixed range to RangeValues of its endpoint dates, while
 * visitIsNull maps an IsNull check to a WithWithoutValue.
 */
package com.selratia.base.filtering2.values_providers;

import com.selratia.base.telderen.InRange;
import com.selratia.base.telderen.IsNull;
import com.selratia.base.telderen.RangeValue;
import com.selratia.base.telderen.values.DateRangeValue;
import com.selratia.base.telderen.values.DynamicDateRangeValue;

import app.filter3.DateFilterMode;
import app.filter3.FilterValues;
import kotlin.jvm.internal.Intrinsics;
import filters.FilterQueryVisitor;

public final class DateRangeValuesMapper$Visitor extends FilterQueryVisitor {
    @Override
    public final Object visitInRange(InRange parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        RangeValue value = parameter.getValue();
        FilterValues filterValues;
        // A dynamic range is passed on whole as one value rather than split into lower and upper
        // dates.
        if (value instanceof DynamicDateRangeValue) {
            filterValues = new FilterValues.SingleValue<>(((DynamicDateRangeValue) parameter.getValue()).getDynamicDateRange());
        } else {
            // Any other range value type is rejected with IllegalArgumentException naming its
            // class.
            if (!(value instanceof DateRangeValue)) {
                throw new IllegalArgumentException("wrong type: " + String.valueOf(parameter.getValue().getClass()));
            }
            // Open ends of the range become null bounds
            filterValues = new FilterValues.RangeValues<>(((DateRangeValue) parameter.getValue()).range.hasLowerBound()
                    ? ((DateRangeValue) parameter.getValue()).range.lowerEndpoint().getDate() : null,
                    ((DateRangeValue) parameter.getValue()).range.hasUpperBound()
                    ? ((DateRangeValue) parameter.getValue()).range.upperEndpoint().getDate() : null);
        }
        return filterValues;
    }

    @Override
    public final Object visitIsNull(IsNull parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        // An IsNull that should be null maps to WITHOUT, one that should not maps to WITH.
        DateFilterMode dateFilterMode = parameter.shouldBeNull ? DateFilterMode.WITHOUT : DateFilterMode.WITH;
        return new FilterValues.WithWithoutValue(dateFilterMode);
    }

    public DateRangeValuesMapper$Visitor(int kind) {
        super(kind);
    }
}
