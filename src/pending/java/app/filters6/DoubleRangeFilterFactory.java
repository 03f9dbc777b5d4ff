package app.filters6;

import app.filter3.FilterValues;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.InRange;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.Parameter;
import com.selratia.base.telderen.values.DoubleLiteral;
import com.selratia.base.telderen.values.DoubleRangeValue;
import com.google.common.collect.g3_2;

/**
 * Builds a filter on one attribute from a from/to pair of Doubles, either end optional.
 */
public final class DoubleRangeFilterFactory implements FilterFactory {

    public final Attribute attribute;

    public DoubleRangeFilterFactory(final Attribute attribute) {
        fv.k_2.f(attribute, "attribute");
        this.attribute = attribute;
    }

    @Override
    public final Operation toOperation(final FilterValues filterValues) {
        fv.k_2.f(filterValues, "selectedValues");
        if (!(filterValues instanceof FilterValues.RangeValues)) {
            throw new IllegalArgumentException("wrong type: " + filterValues.getClass());
        }

        final FilterValues.RangeValues rangeValues = (FilterValues.RangeValues) filterValues;

        Parameter param;
        // These casts throw ClassCastException if the range holds values other than Doubles.
        Double from = (Double) ((FilterValues.RangeValues) filterValues).from;
        Double to = (Double) ((FilterValues.RangeValues) filterValues).to;

        // Only an upper bound is set, so g3_2.b builds a range open below.
        if (rangeValues.from == null && rangeValues.to != null) {
            param = new InRange(new DoubleRangeValue(g3_2.b(new DoubleLiteral(((Number) rangeValues.to).doubleValue()))));
        } else if (rangeValues.from != null && rangeValues.to == null) {
            param = new InRange(new DoubleRangeValue(g3_2.a(new DoubleLiteral(((Number) rangeValues.from).doubleValue()))));
        } else if (from == null ? to == null : to != null && from.doubleValue() == to.doubleValue()) {
            fv.k_2.c(rangeValues.from);
            param = new Equals(new DoubleLiteral(((Number) rangeValues.from).doubleValue()));
        } else {
            fv.k_2.c(rangeValues.from);
            fv.k_2.c(rangeValues.to);
            param = new InRange(new DoubleRangeValue(g3_2.c(new DoubleLiteral(((Number) rangeValues.from).doubleValue()), new DoubleLiteral(((Number) rangeValues.to).doubleValue()))));
        }

        return new Filter(attribute, param);
    }
}
