/*
 * Turns an Equals filter parameter into the SQL expression of its value, for queries that compare
 * a column against it.
 */
package app.filters;

import com.selratia.base.telderen.Equals;

import filters.FilterQueryVisitor;
import sql.Expressions.Expression;

public final class EqualsExpressionVisitor extends FilterQueryVisitor {
    public EqualsExpressionVisitor(int mode) {
        super(mode);
    }

    @Override
    public final Expression visitEquals(Equals equals) {
        return equals.getValue().asExpression();
    }
}
