/*
 * Column filter for relative-time values on its table and column, reporting EQUALS, INRANGE and
 * ISNULL as supported. An equals test is turned into a range test, so one range builder serves
 * both.
 */
package app.filters;

import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.values.DynamicRelativeTimeRangeValue;
import com.selratia.base.telderen.values.DynamicRelativeTimeValue;
import com.selratia.base.telderen.values.IntegerLiteral;

import filters.FilterQueryVisitor;
import sql.WhereClauses.Expression;

import java.util.EnumSet;

public final class RelativeTimeEqualsFilter extends ColumnFilter {
    @Override
    public final EnumSet<FilterOperator> supportedOperators() {
        return EnumSet.of(FilterOperator.EQUALS, FilterOperator.INRANGE, FilterOperator.ISNULL);
    }

    @Override
    public final Expression buildEqualsExpression(Equals equals) {
        // Only dynamic relative time values are handled here; other value kinds get whatever the
        // FilterQueryVisitor(4) base does.
        return (Expression) equals.getValue().accept(new FilterQueryVisitor(4) {
            @Override
            public final Object visitDynamicRelativeTime(DynamicRelativeTimeValue dynamicRelativeTimeValue) {
                DynamicRelativeTimeValue.DynamicRelativeTimeObject value = dynamicRelativeTimeValue.getValue();
                // Keeps the starting point and unit and wraps the number n as the closed range [n,
                // n]. For n = 3 the range holds only 3, which matches the single value.
                DynamicRelativeTimeRangeValue dynamicRelativeTimeRangeValue = new DynamicRelativeTimeRangeValue(value.getStartingPoint(), value.getUnit(), com.google.common.collect.Range.closed(new IntegerLiteral(value.getValue().longValue()), new IntegerLiteral(value.getValue().longValue())));
                RelativeTimeEqualsFilter relativeTimeEqualsFilter = RelativeTimeEqualsFilter.this;
                return dynamicRelativeTimeRangeValue.buildRangeExpression(relativeTimeEqualsFilter.table, relativeTimeEqualsFilter.column);
            }
        });
    }

    public RelativeTimeEqualsFilter(String str, String str2) {
        super(str, str2);
    }
}
