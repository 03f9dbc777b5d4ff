/*
 * Builds a query that selects the _id of each deal whose normalized_scope passes the filter's
 * condition, ordered by _id. NormalizedScopeFilterVisitor turns the filter parameter into that
 * condition and calls back into toMicrosLiteral, so decimal inputs are compared in millionths.
 */
package app.filters;

import static sql.SqlQuery.select;

import android.database.sqlite.SQLiteDatabase;

import sql.SqlQuery;
import sql.WhereClauses.Expression;

import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.values.DoubleLiteral;
import com.selratia.base.telderen.values.IntegerLiteral;

public final class DealNormalizedScopeFilter implements FilterQueryFactory {

    @Override
    public SqlQuery createQuery(final FilterableModel filterableModel, final Filter filter, final SQLiteDatabase database) {
        final SqlQuery.SelectBuilder subSelectBuilder = select();
        subSelectBuilder.addColumn("deals", "_id");
        subSelectBuilder.orderBy("_id");
        final SqlQuery.FromClause subFromClause = subSelectBuilder.from("deals");
        final Expression expression = (Expression) filter.getParameter().accept(new NormalizedScopeFilterVisitor(this));
        final SqlQuery.SelectBuilder builder = ((SqlQuery.SelectQuery) subFromClause).builder;
        builder.where(expression, new Object[0]);
        return builder.build();
    }

    public static IntegerLiteral toMicrosLiteral(final DealNormalizedScopeFilter filter, DoubleLiteral doubleLiteral) {
        // Throws on a null filter before converting.
        filter.getClass();
        // Scales by one million and rounds to the nearest whole number: 2.5 becomes 2500000, and
        // 0.0000004 rounds to 0.
        return new IntegerLiteral(Math.round(doubleLiteral.getValue() * 1000000.0d));
    }
}
