/*
 * Builds a SQL query that selects row ids whose derived time column passes the filter's
 * relative-time condition. An inner select over the main table computes two columns, one under
 * columnName and one named last_touch_at. Each is built from the join table's _id test and the
 * matching touch-table and join-table columns. The outer select, aliased DATA_TO_BE_FILTERED,
 * applies the filter.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.telderen.Filter;

import app.adapters.DispatchFunction;
import sql.SqlQuery;
import sql.SqlQuery.JoinRef;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectBuilder.Builder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SelectQuery;
import sql.WhereClauses;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;

public final class DataRowFilter implements FilterQueryFactory {
    public final String columnName;

    public DataRowFilter(String str) {
        this.columnName = str;
    }

    @Override
    public final SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase sQLiteDatabase) {
        String mainTable = filterableModel.getMainTable();
        String joinTable = filterableModel.getJoinTable();
        String touchTable = filterableModel.getTouchTable();
        String column;
        // The expression names the alias DATA_TO_BE_FILTERED and columnName, so the alias set at
        // the end and the name given to as() must match them.
        Expression expression = filter.getParameter().accept(new RelativeTimeEqualsFilter("DATA_TO_BE_FILTERED", column = this.columnName));
        SelectBuilder newSelectBuilder = SqlQuery.newSelectBuilder();
        // Outer query: reads _id from the aliased subquery.
        newSelectBuilder.from("DATA_TO_BE_FILTERED", "_id");
        SelectBuilder newSelectBuilder2 = SqlQuery.newSelectBuilder();
        newSelectBuilder2.from(mainTable, "_id");
        // The left part is joinTable._id with the IS operator; touchTable's and joinTable's copies
        // of the column fill the other two parts.
        Condition newCondition = WhereClauses.newCondition();
        Condition condition = WhereClauses.condition(joinTable, "_id");
        condition.setOperator("IS");
        condition.endGroup();
        newCondition.setLeft(condition);
        newCondition.setRight(WhereClauses.condition(touchTable, column));
        newCondition.setOperand(WhereClauses.condition(joinTable, column));
        newSelectBuilder2.select(newCondition);
        // Names the computed column so that it can be referenced by name after aliasing.
        newSelectBuilder2.as(column);
        // Same construction for last_touch_at, exposed under that name.
        Condition newCondition2 = WhereClauses.newCondition();
        Condition condition4 = WhereClauses.condition(joinTable, "_id");
        condition4.setOperator("IS");
        condition4.endGroup();
        newCondition2.setLeft(condition4);
        newCondition2.setRight(WhereClauses.condition(touchTable, "last_touch_at"));
        newCondition2.setOperand(WhereClauses.condition(joinTable, "last_touch_at"));
        newSelectBuilder2.select(newCondition2);
        newSelectBuilder2.as("last_touch_at");
        SelectBuilder selectBuilder = ((SelectQuery) newSelectBuilder2.buildAs(mainTable)).builder;
        selectBuilder.startJoins();
        JoinRef addJoin = selectBuilder.addJoin(joinTable);
        // Links each join-table row to its main-table row through resource_id = id.
        Condition buildQueryWithColumns = DispatchFunction.buildQueryWithColumns(joinTable, "resource_id", "==", mainTable, "id");
        Object[] objArr = new Object[0];
        JoinBuilder joinBuilder = (JoinBuilder) addJoin;
        joinBuilder.on(buildQueryWithColumns, objArr);
        SelectBuilder selectBuilder2 = joinBuilder.builder;
        selectBuilder2.startJoins();
        // Attaches the inner query and its joins to the outer select and gives it the alias the
        // expression refers to.
        SelectBuilder alias = ((Builder) newSelectBuilder.join(selectBuilder2.addJoin(touchTable))).alias("DATA_TO_BE_FILTERED");
        alias.where(expression);
        return alias.build();
    }
}
