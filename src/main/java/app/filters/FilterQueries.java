/*
 * Shared query builder for filters on a task column. It selects the model's _id rows and joins the
 * task owner subquery for the model's polymorphic type under the alias tasks_alias, matching
 * resource_id to the model table's id. The filter expression on tasks_alias.<column> then goes
 * into the WHERE clause.
 */
package app.filters;

import com.selratia.base.telderen.Filter;
import com.selratia.base.util.SelectorFunction;

import java.util.EnumSet;

import agenda.CursorRowMapper;
import app.filters.ColumnFilter.FilterOperator;
import app.telderen.fetchers.NextTaskQueries;
import sql.SqlQuery;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SelectQuery;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;

public final class FilterQueries {

    public static SqlQuery buildQuery(FilterableModel filterableModel, Filter filter, String str, EnumSet operators) {
        // An anonymous ColumnFilter lets each caller choose the allowed operators. Its alias must
        // stay tasks_alias to match the join below.
        Expression expression = filter.getParameter().accept(new ColumnFilter("tasks_alias", str) {

            @Override
            public EnumSet<FilterOperator> supportedOperators() {
                return operators;
            }

        });

        final SelectBuilder selectBuilder =
                ((SelectQuery)SelectorFunction.bindAndGet(
                        filterableModel,
                        SqlQuery.newSelect(),
                        "_id"))
                        .builder;
        // Called before joinQuery so that model rows with no task are not dropped by the join
        // itself. Only the WHERE expression filters them.
        selectBuilder.left();

        String polymorphicType = filterableModel.getPolymorphicType();

        final JoinBuilder join =
                (JoinBuilder) selectBuilder.joinQuery(
                        NextTaskQueries.buildTaskOwnerQuery(polymorphicType).build());

        final Condition slotQuery = CursorRowMapper.createSlotQueryWithFilter(join, "tasks_alias", "tasks_alias", "resource_id", "==");

        // Completes the ON condition as tasks_alias.resource_id == <model table>.id.
        slotQuery.appendColumn(filterableModel.getTableName(), "id");
        join.on(slotQuery);

        final SelectBuilder query = join.builder;
        query.where(expression, new Object[0]);
        return query.build();
    }

}
