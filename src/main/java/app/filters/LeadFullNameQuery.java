/*
 * Builds a query of lead rows filtered on a single computed name expression. The expression is
 * created once and handed to LeadFullNameFilterVisitor. Whatever condition the visitor returns
 * becomes the WHERE clause of the lead query.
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

/**
 * Filters leads by a name built from the first and last name, the last name or the company name.
 */
public final class LeadFullNameQuery implements FilterQueryFactory {
    @Override
    public SqlQuery createQuery(FilterableModel filterable, Filter filter, SQLiteDatabase database) {
        // COALESCE takes its first non-null argument, so when the concatenated name is null the
        // last name is used, and when that is null too, the company name.
        final Condition orderName = Expressions.coalesce(
                Expressions.concat(Expressions.column("leads", "first_name"), text(" "), Expressions.column("leads", "last_name")),
                Expressions.column("leads", "last_name"),
                Expressions.column("leads", "company_name"));

        final Expression whereExpression = (Expression) filter.getParameter().accept(new LeadFullNameFilterVisitor(orderName));

        final SelectBuilder selectBuilder = ((SelectQuery) ValueMapper.buildFilter("leads", "_id", "leads")).builder;
        selectBuilder.where(whereExpression);
        return selectBuilder.build();
    }
}
