/*
 * Builds the query for a phone filter over contacts. The expression from PhoneParameterVisitor
 * becomes the WHERE clause of the base contacts select, with no join added.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.telderen.Filter;

import sql.SqlQuery;
import sql.SqlQuery.FromClause;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectQuery;
import sql.WhereClauses.Expression;

public final class PhoneFilter implements FilterQueryFactory {

    @Override
    public SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase database) {
        // FilterQueryVisitor's visit methods return Object, so the result is cast to Expression
        // before it is passed to where.
        Expression expression = (Expression)filter.getParameter().accept(new PhoneParameterVisitor(3));

        final FromClause from = ValueMapper.buildFilter(
                "contacts",
                "_id",
                "contacts");

        final SelectBuilder select = ((SelectQuery) from).builder;

        select.where(expression, new Object[0]);
        return select.build();
    }

}
