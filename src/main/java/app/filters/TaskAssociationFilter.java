/*
 * Builds a query over the tasks table, joined to task_associations on task id, that keeps tasks
 * whose primary association matches the filter's resource_type condition.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.telderen.Filter;

import java.util.EnumSet;

import app.adapters.DispatchFunction;
import sql.SqlQuery;
import sql.WhereClauses;

@SuppressWarnings("unused")
public final class TaskAssociationFilter implements FilterQueryFactory {
    @Override
    public final SqlQuery createQuery(final FilterableModel filterableModel, final Filter filter, final SQLiteDatabase database) {
        final WhereClauses.Expression condition = filter.getParameter().accept(new ColumnFilter("task_associations", "resource_type") {
            @Override
            public final EnumSet<ColumnFilter.FilterOperator> supportedOperators() {
                // Only EQUALS and ANY are allowed on resource_type.
                return EnumSet.of(ColumnFilter.FilterOperator.EQUALS, ColumnFilter.FilterOperator.ANY);
            }
        });
        final SqlQuery.JoinBuilder join = ((SqlQuery.SelectQuery) ValueMapper.buildFilter("tasks", "_id", "tasks")).builder
                .join("task_associations");
        final WhereClauses.Column joinCondition = DispatchFunction.buildQueryWithColumns("tasks", "id", "==", "task_associations", "task_id");
        final SqlQuery.SelectBuilder.JoinClause joinClause = (SqlQuery.SelectBuilder.JoinClause) join;
        joinClause.on(joinCondition, new Object[0]);
        final WhereClauses.Column isPrimary = WhereClauses.column("task_associations", "is_primary");
        isPrimary.appendOperator("==");
        final Integer one = 1;
        isPrimary.sql.append(one.toString());
        // Putting is_primary = 1 into the ON clause ignores non-primary associations, so a task
        // matches only through the type of its primary association.
        joinClause.onCondition(isPrimary);
        final SqlQuery.SelectBuilder builder = joinClause.parent;
        builder.filter(condition, new Object[0]);
        return builder.build();
    }
}
