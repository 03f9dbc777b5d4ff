/*
 * Exposes each record's next task as a filter attribute. addCondition joins the task-owner
 * subquery built for the model's polymorphic type under the NextTaskDataFetcher_tasks alias,
 * matched on resource_id to the model table's id. For descending order it keeps only rows that
 * have a task. getProjection reads task id, content, due date, creation time and user name from
 * that alias. getTable orders by due date with missing dates last, then by creation time, and
 * createResult maps rows with NextTaskIdReader and NextTaskRowMapper.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import cursors.SafeCursor;
import app.filters.EnumAttributeReader;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.MappedAttribute;
import app.filters.NextTaskAttributeData;
import agenda.CursorRowMapper;
import sql.SqlQuery.SelectBuilder.JoinBuilder;

import java.util.LinkedHashMap;

public final class NextTaskDataFetcher extends FilterAttribute {
    /**
     * Every constant names the alias set in addCondition, and NextTaskRowMapper reads each column
     * by its toRawSql text.
     */
    public static final sql.WhereClauses.Condition TASK_CONTENT = sql.WhereClauses.column("NextTaskDataFetcher_tasks", "content");
    public static final sql.WhereClauses.Condition TASK_DUE_DATE = sql.WhereClauses.column("NextTaskDataFetcher_tasks", "due_date");
    public static final sql.WhereClauses.Condition TASK_CREATED_AT = sql.WhereClauses.column("NextTaskDataFetcher_tasks", "created_at");
    public static final sql.WhereClauses.Condition TASK_LOCAL_ID = sql.WhereClauses.column("NextTaskDataFetcher_tasks", "_id");
    public static final sql.WhereClauses.Condition USER_NAME = sql.WhereClauses.column("NextTaskDataFetcher_tasks", "name");

    public NextTaskDataFetcher() {
        super("next_task");
    }

    @Override
    public final boolean addCondition(FilterableModel filterableModel, sql.SqlQuery.SqlCompiledQuery parentQuery, sql.WhereClauses.Condition filterCondition, boolean isAscending) {
        if (isAscending) {
            parentQuery.startJoins();
        }

        final String polymorphicType = filterableModel.getPolymorphicType();
        // The subquery is built on each call from the model's polymorphic type.
        final JoinBuilder join = (JoinBuilder) parentQuery.joinSubquery(NextTaskQueries.buildTaskOwnerQuery(polymorphicType));
        final sql.WhereClauses.Condition resourceId = CursorRowMapper.createSlotQueryWithFilter(join, "NextTaskDataFetcher_tasks", "NextTaskDataFetcher_tasks", "resource_id", "==");
        resourceId.setRight(filterableModel.getTableName(), "id");
        join.onWithArgs(resourceId);
        // Descending order keeps only records whose joined task _id is not null, so records
        // without a task drop out; ascending keeps them.
        if (!isAscending) {
            final sql.WhereClauses.Condition columnId = sql.WhereClauses.column("NextTaskDataFetcher_tasks", "_id");
            columnId.operator("IS");
            columnId.appendNot();
            columnId.appendNull();
            join.where(columnId);
        }

        return false;
    }

    @Override
    public final sql.WhereClauses.Expression[] getProjection() {
        final sql.WhereClauses.Condition taskLocalId = TASK_LOCAL_ID;
        final sql.WhereClauses.Condition taskContent = TASK_CONTENT;
        final sql.WhereClauses.Condition taskDueDate = TASK_DUE_DATE;
        final sql.WhereClauses.Condition taskCreatedAt = TASK_CREATED_AT;
        final sql.WhereClauses.Condition userName = USER_NAME;
        return new sql.WhereClauses.Expression[]{taskLocalId, taskContent, taskDueDate, taskCreatedAt, userName};
    }

    @Override
    public final FilterAttribute.AttributeValueFactory parseAttribute(Cursor cursor) {
        return new EnumAttributeReader(NextTaskAttributeData.class, attributeName);
    }

    @Override
    public final sql.WhereClauses.Term getTable() {
        final sql.WhereClauses.Expression dueDate = TASK_DUE_DATE;
        // Example: due dates 300, null and 100 sort as 100, 300, null, and tasks with equal due
        // dates fall back to created_at order.
        return sql.WhereClauses.literal("CASE WHEN " + dueDate.toRawSql() + " IS NOT NULL THEN 0 ELSE 1 END ASC, " + dueDate.toRawSql() + ", " + TASK_CREATED_AT.toRawSql());
    }

    @Override
    public final FilterAttribute.QueryResult createResult(SafeCursor bunchesCursor, ImmutableSet<Uri> allUri, Bundle extras) {
        // NextTaskRowMapper gives null for a row without a task id.
        final LinkedHashMap map = bunchesCursor.toMap(
                new CursorMapper(10, NextTaskIdReader.INSTANCE),
                new CursorMapper(11, NextTaskRowMapper.INSTANCE));

        return new MappedAttribute<>(
                attributeName,
                allUri,
                map);
    }
}
