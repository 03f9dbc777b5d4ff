/*
 * Turns a group filter into a query of the model's record _ids. GroupMembershipVisitor converts
 * the parameter into a WHERE condition, which may first query users for their ids, and that
 * condition is applied to the select.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.telderen.Filter;
import com.selratia.base.util.SelectorFunction;
import sql.SqlQuery;
import sql.WhereClauses;

public final class GroupFilterQuery implements FilterQueryFactory {
    @Override
    public SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase database) {
        // The visitor returns Condition objects, which are used here as a Clause. The database
        // handle is passed on because the visitor runs its user lookups right away.
        final WhereClauses.Clause clause = (WhereClauses.Clause) filter.getParameter().accept(new GroupMembershipVisitor(database, filterableModel));
        final SqlQuery.FromStep select = SelectorFunction.bindAndGet(filterableModel, SqlQuery.select(), "_id");
        final SqlQuery.SelectBuilder query = ((SqlQuery.FromStepImpl) select).builder;
        query.where(clause, new Object[0]);
        return query.build();
    }
}
