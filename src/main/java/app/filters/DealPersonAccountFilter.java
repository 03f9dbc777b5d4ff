/*
 * Builds a query for deal ids whose account contact has is_organisation equal to 0 and whose
 * contact id passes the filter. deals is joined to contacts on deal_account_id = id, with the
 * is_organisation test added to the join. The filter's expression on contacts.id becomes the where
 * clause.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.telderen.Filter;

import app.adapters.DispatchFunction;
import sql.SqlQuery;
import sql.SqlQuery.JoinRef;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SelectQuery;
import sql.WhereClauses;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;

public final class DealPersonAccountFilter implements FilterQueryFactory {
    @Override
    public final SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase sQLiteDatabase) {
        // ContactIdFilter targets contacts.id, so the where clause applies to the joined contact
        // row.
        Expression expression = filter.getParameter().accept(new ContactIdFilter("contacts", "id"));
        SelectQuery selectQuery = (SelectQuery) ValueMapper.buildFilter("deals", "_id", "deals");
        SelectBuilder selectBuilder = selectQuery.builder;
        selectBuilder.startJoins();
        JoinRef addJoin = selectBuilder.addJoin("contacts");
        Condition buildQueryWithColumns = DispatchFunction.buildQueryWithColumns("deals", "deal_account_id", "==", "contacts", "id");
        Object[] objArr = new Object[0];
        JoinBuilder joinBuilder = (JoinBuilder) addJoin;
        joinBuilder.on(buildQueryWithColumns, objArr);
        Condition condition = WhereClauses.condition("contacts", "is_organisation");
        condition.setOperator("==");
        Integer num = 0;
        // The 0 is written into the SQL text directly rather than bound as an argument.
        condition.sql.append(num.toString());
        // Adds this test as a second condition on the same contacts join.
        joinBuilder.on(condition);
        Object[] objArr2 = new Object[0];
        SelectBuilder selectBuilder2 = joinBuilder.builder;
        selectBuilder2.where(expression, objArr2);
        return selectBuilder2.build();
    }
}
