/*
 * Builds a query of lead rows filtered on one name expression: first and last name joined by a
 * space, falling back to the last name alone when that is null. The expression goes through
 * LeadNameFilterVisitor, and its result becomes the WHERE clause of the lead query. company_name
 * plays no part here.
 */
package app.filters;

import static sql.Expressions.text;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.telderen.Filter;

import sql.Expressions;
import sql.Expressions.Condition;
import sql.Expressions.Expression;
import sql.SqlQuery;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectQuery;

public final class LeadNameQuery implements FilterQueryFactory {
    @Override
    public SqlQuery createQuery(FilterableModel filterable, Filter filter, SQLiteDatabase database) {
        final Condition orderName = Expressions.coalesce(
                Expressions.concat(Expressions.column("leads", "first_name"), text(" "), Expressions.column("leads", "last_name")),
                Expressions.column("leads", "last_name"));

        final Expression whereExpression = (Expression) filter.getParameter().accept(new LeadNameFilterVisitor(orderName));

        final SelectBuilder selectBuilder = ((SelectQuery) ValueMapper.buildFilter("leads", "_id", "leads")).builder;
        selectBuilder.where(whereExpression);
        return selectBuilder.build();
    }
}
