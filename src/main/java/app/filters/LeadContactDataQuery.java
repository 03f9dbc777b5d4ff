/*
 * Builds a query of lead ids whose contact data rows match the filter on one contact_data column.
 * A ContactDataTextFilter over contact_data and that column visits the filter parameter. The
 * resulting expression goes into the WHERE clause of a lead query joined to contact_data.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import app.adapters.DispatchFunction;
import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.telderen.Filter;

import sql.Expressions;
import sql.Expressions.Condition;
import sql.Expressions.Expression;
import sql.SqlQuery;
import sql.SqlQuery.FromClause;
import sql.SqlQuery.JoinRef;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SelectQuery;

public final class LeadContactDataQuery implements FilterQueryFactory {

    /**
     * Name of the contact_data column the filter tests, taken straight from the constructor
     * argument.
     */
    public final String filterValue;

    public LeadContactDataQuery(String leadFullName) {
        this.filterValue = leadFullName;
    }

    @Override
    public SqlQuery createQuery(FilterableModel filterable, Filter filter, SQLiteDatabase database) {

        final Expression whereExpression = filter.getParameter().accept(new ContactDataTextFilter("contact_data", filterValue));

        final FromClause innerQuery = ValueMapper.buildFilter("leads", "_id", "leads");
        final SelectBuilder selectBuilder = ((SelectQuery) innerQuery).builder;

        // remove default select(*)
        selectBuilder.clearColumns();

        final JoinRef filterJoin = selectBuilder.joinTable("contact_data");

        // Links each contact_data row to its lead through lead_id.
        final Condition equalsIdCondition = DispatchFunction.buildQueryWithColumns("contact_data", "lead_id", "==", "leads", "id");
        final JoinBuilder join = (JoinBuilder) filterJoin;
        join.on(equalsIdCondition);

        // deleted_flag == 0
        final Condition deletedFlag = Expressions.column("contact_data", "deleted_flag");
        deletedFlag.operator("==");
        Integer notDeleted = 0;
        // The zero is appended as raw SQL text, and this condition sits in the join's ON clause
        // beside the lead link rather than in WHERE.
        deletedFlag.sql.append(notDeleted.toString());
        join.on(deletedFlag);

        final SelectBuilder joinedBuilder = join.builder;
        joinedBuilder.where(whereExpression);

        return joinedBuilder.build();
    }
}
