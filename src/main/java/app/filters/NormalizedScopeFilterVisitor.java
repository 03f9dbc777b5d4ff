/*
 * Turns equality and range filters on a decimal scope into conditions on deals.normalized_scope.
 * Each bound is converted to millionths through DealNormalizedScopeFilter.toMicrosLiteral.
 * DealNormalizedScopeFilter creates one visitor per query and uses the returned condition as its
 * where clause.
 */
package app.filters;

import static sql.WhereClauses.column;

import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;
import com.google.common.base.MoreObjects;

import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.InRange;
import com.selratia.base.telderen.values.DoubleLiteral;
import com.selratia.base.telderen.values.DoubleRangeValue;
import com.google.common.collect.BoundType;
import com.google.common.collect.Range;

import filters.FilterQueryVisitor;

public final class NormalizedScopeFilterVisitor extends FilterQueryVisitor {
    public final DealNormalizedScopeFilter filter;

    public NormalizedScopeFilterVisitor(final DealNormalizedScopeFilter dealNormalizedScopeFilter) {
        super(3);
        this.filter = dealNormalizedScopeFilter;
    }

    @Override // filters.FilterQueryVisitor
    public Object visitInRange(final InRange inRange) {
        final Condition condition;
        final Condition condition2;
        // Closed bounds use >= and <=, and open ones use > and <. For [1.5, 3) the result is
        // normalized_scope >= 1500000 AND normalized_scope < 3000000.
        final Range<DoubleLiteral> range = ((DoubleRangeValue) inRange.getValue()).range;
        if (range.hasLowerBound()) {
            final Expression asExpression = DealNormalizedScopeFilter.toMicrosLiteral(this.filter, range.lowerEndpoint()).asExpression();
            if (range.lowerBoundType() == BoundType.CLOSED) {
                condition2 = column("deals", "normalized_scope");
                condition2.setOperator(">=");
                condition2.setRightExpression(asExpression);
            } else {
                condition2 = column("deals", "normalized_scope");
                condition2.setOperator(">");
                condition2.setRightExpression(asExpression);
            }
        } else {
            condition2 = null;
        }
        if (range.hasUpperBound()) {
            final Expression asExpression2 = DealNormalizedScopeFilter.toMicrosLiteral(this.filter, range.upperEndpoint()).asExpression();
            if (range.upperBoundType() == BoundType.CLOSED) {
                condition = column("deals", "normalized_scope");
                condition.lessOrEqual(asExpression2);
            } else {
                condition = column("deals", "normalized_scope");
                condition.setOperator("<");
                condition.setRightExpression(asExpression2);
            }
        } else {
            condition = null;
        }
        Condition condition3 = condition2;
        // With both bounds, the upper condition is joined to the lower one by and, and the lower
        // condition object is returned. With one bound, that bound's condition is returned alone.
        if (condition != null && condition2 != null) {
            condition2.and(condition);
        } else {
            // A range with no bounds leaves both conditions null, and firstNonNull then throws
            // NullPointerException.
            condition3 = MoreObjects.firstNonNull(condition2, condition);
        }
        return condition3;
    }

    @Override
    public Object visitEquals(final Equals equals) {
        final DoubleLiteral value = (DoubleLiteral) equals.getValue();
        final Condition condition = column("deals", "normalized_scope");
        // The value is rounded to millionths before the exact comparison, so 0.25 matches a stored
        // 250000.
        condition.equalTo(DealNormalizedScopeFilter.toMicrosLiteral(this.filter, value).asExpression());
        return condition;
    }
}
