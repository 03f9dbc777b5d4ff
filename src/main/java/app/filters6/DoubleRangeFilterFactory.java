/*
 * Turns a RangeValues selection of Double bounds into a Filter on the attribute given at
 * construction. toOperation chooses the operation from which bounds are present. An upper bound
 * alone gives an at-most range and a lower bound alone an at-least range. Equal bounds give a
 * single Equals, and two different bounds give a closed range.
 */
package app.filters6;

import kotlin.jvm.internal.Intrinsics;
import app.filter3.FilterValues;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.InRange;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.Parameter;
import com.selratia.base.telderen.values.DoubleLiteral;
import com.selratia.base.telderen.values.DoubleRangeValue;
import com.google.common.collect.Range;

public final class DoubleRangeFilterFactory implements FilterFactory {

    public final Attribute attribute;

    public DoubleRangeFilterFactory(final Attribute attribute) {
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        this.attribute = attribute;
    }

    @Override
    public final Operation toOperation(final FilterValues filterValues) {
        Intrinsics.checkNotNullParameter(filterValues, "selectedValues");
        // Any other FilterValues variant is rejected before the casts below, and the message names
        // its runtime class.
        if (!(filterValues instanceof FilterValues.RangeValues)) {
            throw new IllegalArgumentException("wrong type: " + filterValues.getClass());
        }

        final FilterValues.RangeValues rangeValues = (FilterValues.RangeValues) filterValues;

        Parameter param;
        // These casts throw ClassCastException when a bound is a Number other than Double.
        Double from = (Double) ((FilterValues.RangeValues) filterValues).from;
        Double to = (Double) ((FilterValues.RangeValues) filterValues).to;

        // Only an upper bound is set, so Range.b builds a range open below.
        if (rangeValues.from == null && rangeValues.to != null) {
            param = new InRange(new DoubleRangeValue(Range.atMost(new DoubleLiteral(((Number) rangeValues.to).doubleValue()))));
        } else if (rangeValues.from != null && rangeValues.to == null) {
            // Only a lower bound is set, so a from of 5.0 gives [5.0, +∞).
            param = new InRange(new DoubleRangeValue(Range.atLeast(new DoubleLiteral(((Number) rangeValues.from).doubleValue()))));
        } else if (from == null ? to == null : to != null && from.doubleValue() == to.doubleValue()) {
            Intrinsics.checkNotNull(rangeValues.from);
            // Equal bounds such as 2.5 and 2.5 become Equals(2.5) rather than a one-point range.
            param = new Equals(new DoubleLiteral(((Number) rangeValues.from).doubleValue()));
        } else {
            Intrinsics.checkNotNull(rangeValues.from);
            Intrinsics.checkNotNull(rangeValues.to);
            // Both ends are included, so bounds of 1.0 and 3.0 match every value from 1.0 to 3.0.
            param = new InRange(new DoubleRangeValue(Range.closed(new DoubleLiteral(((Number) rangeValues.from).doubleValue()), new DoubleLiteral(((Number) rangeValues.to).doubleValue()))));
        }

        return new Filter(attribute, param);
    }
}
