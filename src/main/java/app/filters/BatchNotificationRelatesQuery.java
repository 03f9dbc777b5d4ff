/*
 * Builds a query of the filterable model's `_id` rows joined to batch_notification_relates,
 * keeping those linked to the batch notification named in the filter's Equals value. The join
 * carries both conditions: batch_notification_id against that value and parent_object_id against
 * the outer table's id.
 */
package app.filters;

import static sql.SqlQuery.select;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.telderen.Filter;
import com.selratia.base.util.SelectorFunction;

import sql.Expressions;
import sql.Expressions.Condition;
import sql.Expressions.Expression;
import sql.SqlQuery;
import sql.SqlQuery.FromClause;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SelectQuery;

public final class BatchNotificationRelatesQuery implements FilterQueryFactory {
    @Override
    public SqlQuery createQuery(FilterableModel filterable,
                                Filter filter,
                                SQLiteDatabase database) {
        final FromClause filterQuery = SelectorFunction.bindAndGet(filterable, select(), "_id");

        // Only an Equals parameter is turned into an expression here, and its value becomes the
        // right side of the batch_notification_id condition below.
        final Expression whereExpression = (Expression) filter.getParameter().accept(new EqualsExpressionVisitor(3));

        final JoinBuilder join = (JoinBuilder) ((SelectQuery)filterQuery).builder.joinTable("batch_notification_relates");

        final Condition on = Expressions.column("batch_notification_id");
        on.setRight(whereExpression);
        join.on(on);

        final Condition and = Expressions.column("parent_object_id");
        and.operator("==");
        and.setRightColumn(filterable.tableName(), "id");
        join.on(and);

        return join.builder.build();
    }
}
