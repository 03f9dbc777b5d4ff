/*
 * Builds a Filter on the constructor's attribute from either Long range bounds or a with/without
 * choice. Range input follows the same bound rules as the Double factory. An upper bound alone
 * gives at-most, a lower bound alone gives at-least, equal bounds give Equals and distinct bounds
 * give a closed range. A WithWithoutValue input becomes an IsNull test instead. Any other
 * FilterValues variant throws IllegalArgumentException.
 */
package app.filters6;

import kotlin.jvm.internal.Intrinsics;
import app.filter3.DateFilterMode;
import app.filter3.FilterValues;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.InRange;
import com.selratia.base.telderen.IsNull;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.Parameter;
import com.selratia.base.telderen.values.IntegerLiteral;
import com.selratia.base.telderen.values.IntegerRangeValue;
import com.google.common.collect.Range;

public final class IntegerRangeFilterFactory implements FilterFactory {

    public final Attribute attribute;

    public IntegerRangeFilterFactory(final Attribute attribute) {
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        this.attribute = attribute;
    }

    @Override
    public final Operation toOperation(final FilterValues filterValues) {
        Intrinsics.checkNotNullParameter(filterValues, "selectedValues");

        Parameter param;
        if (filterValues instanceof FilterValues.RangeValues) {
            final FilterValues.RangeValues rangeValues = (FilterValues.RangeValues) filterValues;

            // The bounds must be Long. A bound of any other Number type throws ClassCastException
            // here.
            final Long rangeFrom = (Long) rangeValues.from;
            final Long rangeTo = (Long) rangeValues.to;

            if (rangeValues.from == null && rangeValues.to != null) {
                // Unboxes the upper bound, so a to of 10 gives (-∞, 10].
                param = new InRange(new IntegerRangeValue(Range.atMost(new IntegerLiteral((long) rangeTo))));
            } else if (rangeValues.from != null && rangeValues.to == null) {
                param = new InRange(new IntegerRangeValue(Range.atLeast(new IntegerLiteral(rangeFrom.longValue()))));
            } else if (Intrinsics.areEqual(rangeValues.from, rangeValues.to)) {
                Intrinsics.checkNotNull(rangeValues.from);
                param = new Equals(new IntegerLiteral(((Number) rangeValues.from).longValue()));
            } else {
                Intrinsics.checkNotNull(rangeValues.from);
                Intrinsics.checkNotNull(rangeValues.to);
                // Closed at both ends, so bounds of 1 and 10 include both 1 and 10.
                param = new InRange(new IntegerRangeValue(Range.closed(new IntegerLiteral(((Number) rangeValues.from).longValue()), new IntegerLiteral(((Number) rangeValues.to).longValue()))));
            }
        } else if (filterValues instanceof FilterValues.WithWithoutValue) {
            final DateFilterMode dateFilterMode = ((FilterValues.WithWithoutValue) filterValues).value;

            final boolean withoutValue;
            // WITH means the attribute must have a value, so the filter is IsNull(false). WITHOUT
            // gives IsNull(true).
            if (dateFilterMode == DateFilterMode.WITH) {
                withoutValue = false;
            } else if (dateFilterMode == DateFilterMode.WITHOUT) {
                withoutValue = true;
            } else {
                // Any DateFilterMode other than WITH or WITHOUT cannot be mapped to an operation
                // and is rejected.
                throw new IllegalStateException("Trying to get operation for not supported value: " + dateFilterMode);
            }

            param = new IsNull(withoutValue);
        } else {
            throw new IllegalArgumentException("wrong type: " + filterValues.getClass());
        }

        return new Filter(attribute, param);
    }
}
