/*
 * Builds the query for a contact filter. ContactParameterVisitor turns the parameter into an
 * expression on contacts, and that expression becomes the WHERE clause of the base select from
 * ValueMapper.buildFilter. No join is added, because the visitor's expressions name only contacts
 * columns.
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

public final class ContactFilter implements FilterQueryFactory {

    @Override
    public SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase database) {
        Expression expression = filter.getParameter().accept(new ContactParameterVisitor("contacts", "id"));

        final FromClause from = ValueMapper.buildFilter(
                "contacts",
                "_id",
                "contacts");

        // buildFilter is declared to return a FromClause, so the cast to SelectQuery is what gives
        // access to its builder.
        final SelectBuilder select = ((SelectQuery) from).builder;

        select.where(expression, new Object[0]);
        return select.build();
    }

}
