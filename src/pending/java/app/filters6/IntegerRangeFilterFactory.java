package app.filters6;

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
import com.google.common.collect.g3_2;

/**
 * Accepts either a Long range or a WITH/WITHOUT choice that tests the attribute for null.
 */
public final class IntegerRangeFilterFactory implements FilterFactory {

    public final Attribute attribute;

    public IntegerRangeFilterFactory(final Attribute attribute) {
        fv.k_2.f(attribute, "attribute");
        this.attribute = attribute;
    }

    @Override
    public final Operation toOperation(final FilterValues filterValues) {
        fv.k_2.f(filterValues, "selectedValues");

        Parameter param;
        if (filterValues instanceof FilterValues.RangeValues) {
            final FilterValues.RangeValues rangeValues = (FilterValues.RangeValues) filterValues;

            final Long rangeFrom = (Long) rangeValues.from;
            final Long rangeTo = (Long) rangeValues.to;

            if (rangeValues.from == null && rangeValues.to != null) {
                // Unboxing rangeTo here fails if to is a Number other than Long.
                param = new InRange(new IntegerRangeValue(g3_2.b(new IntegerLiteral((long) rangeTo))));
            } else if (rangeValues.from != null && rangeValues.to == null) {
                param = new InRange(new IntegerRangeValue(g3_2.a(new IntegerLiteral(rangeFrom.longValue()))));
            } else if (fv.k_2.a(rangeValues.from, rangeValues.to)) {
                fv.k_2.c(rangeValues.from);
                param = new Equals(new IntegerLiteral(((Number) rangeValues.from).longValue()));
            } else {
                fv.k_2.c(rangeValues.from);
                fv.k_2.c(rangeValues.to);
                param = new InRange(new IntegerRangeValue(g3_2.c(new IntegerLiteral(((Number) rangeValues.from).longValue()), new IntegerLiteral(((Number) rangeValues.to).longValue()))));
            }
        } else if (filterValues instanceof FilterValues.WithWithoutValue) {
            final DateFilterMode dateFilterMode = ((FilterValues.WithWithoutValue) filterValues).value;

            final boolean withoutValue;
            if (dateFilterMode == DateFilterMode.WITH) {
                withoutValue = false;
            } else if (dateFilterMode == DateFilterMode.WITHOUT) {
                withoutValue = true;
            } else {
                throw new IllegalStateException("Trying to get operation for not supported value: " + dateFilterMode);
            }

            // IsNull(true) selects rows without a value.
            param = new IsNull(withoutValue);
        } else {
            // Any other FilterValues type is rejected.
            throw new IllegalArgumentException("wrong type: " + filterValues.getClass());
        }

        return new Filter(attribute, param);
    }
}
