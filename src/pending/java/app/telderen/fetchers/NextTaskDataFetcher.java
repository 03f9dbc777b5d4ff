package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import cursors.SafeCursor;
import app.filters.EnumAttributeReader;
import app.filters.FilterAttribute;
import filters.FilterableModel;
import app.filters.MappedAttribute;
import app.filters.NextTaskAttributeData;
import queries.QueryFunctions;
import yk.e_2$r_2$c;

import java.util.LinkedHashMap;

/**
 * Next task for each record, joined from a task-owner subquery under the alias
 * NextTaskDataFetcher_tasks.
 */
public final class NextTaskDataFetcher extends FilterAttribute {
    public static final yk.b_2.b_3 TASK_CONTENT = yk.b_2.d("NextTaskDataFetcher_tasks", "content");
    public static final yk.b_2.b_3 TASK_DUE_DATE = yk.b_2.d("NextTaskDataFetcher_tasks", "due_date");
    public static final yk.b_2.b_3 TASK_CREATED_AT = yk.b_2.d("NextTaskDataFetcher_tasks", "created_at");
    public static final yk.b_2.b_3 TASK_LOCAL_ID = yk.b_2.d("NextTaskDataFetcher_tasks", "_id");
    public static final yk.b_2.b_3 USER_NAME = yk.b_2.d("NextTaskDataFetcher_tasks", "name");

    public NextTaskDataFetcher() {
        super("next_task");
    }

    @Override
    public final boolean addCondition(FilterableModel filterableModel, yk.e_2.q_2 parentQuery, yk.b_2.b_3 filterCondition, boolean isAscending) {
        if (isAscending) {
            parentQuery.j();
        }

        final String polymorphicType = filterableModel.getPolymorphicType();
        // The subquery is built for this model's polymorphic type and matched on resource_id.
        final e_2$r_2$c join = (e_2$r_2$c) parentQuery.k(NextTaskQueries.buildTaskOwnerQuery(polymorphicType));
        final yk.b_2.b_3 resourceId = QueryFunctions.joinColumn(join, "NextTaskDataFetcher_tasks", "NextTaskDataFetcher_tasks", "resource_id", "==");
        resourceId.k(filterableModel.getTableName(), "id");
        join.A(resourceId);
        // For descending sorts the join adds a condition that the task _id is not null.
        if (!isAscending) {
            final yk.b_2.b_3 columnId = yk.b_2.d("NextTaskDataFetcher_tasks", "_id");
            columnId.j("IS");
            columnId.y();
            columnId.A();
            join.x(columnId);
        }

        return false;
    }

    @Override
    public final yk.b_2.d_2[] getProjection() {
        final yk.b_2.b_3 taskLocalId = TASK_LOCAL_ID;
        final yk.b_2.b_3 taskContent = TASK_CONTENT;
        final yk.b_2.b_3 taskDueDate = TASK_DUE_DATE;
        final yk.b_2.b_3 taskCreatedAt = TASK_CREATED_AT;
        final yk.b_2.b_3 userName = USER_NAME;
        return new yk.b_2.d_2[]{taskLocalId, taskContent, taskDueDate, taskCreatedAt, userName};
    }

    @Override
    public final FilterAttribute.AttributeValueFactory parseAttribute(Cursor cursor) {
        return new EnumAttributeReader(NextTaskAttributeData.class, attribute);
    }

    @Override
    public final yk.b_2.e_2 getTable() {
        final yk.b_2.d_2 dueDate = TASK_DUE_DATE;
        // Tasks with a due date come first in ascending order; ties are broken by creation time.
        return yk.b_2.m("CASE WHEN " + dueDate.f() + " IS NOT NULL THEN 0 ELSE 1 END ASC, " + dueDate.f() + ", " + TASK_CREATED_AT.f());
    }

    @Override
    public final FilterAttribute.QueryResult createResult(SafeCursor bunchesCursor, ImmutableSet<Uri> allUri, Bundle extras) {
        // Ids and task data are read by separate mappers into an insertion-ordered map.
        final LinkedHashMap map = bunchesCursor.query(
                new CursorMapper(10, NextTaskIdReader.INSTANCE),
                new CursorMapper(11, NextTaskRowMapper.INSTANCE));

        return new MappedAttribute<>(
                attribute,
                allUri,
                map);
    }
}
