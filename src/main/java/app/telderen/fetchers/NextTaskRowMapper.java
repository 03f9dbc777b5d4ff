/*
 * Turns one next-task cursor row into NextTaskAttributeData, looking up each column by the raw SQL
 * text of NextTaskDataFetcher's constants. The task id picks the case. Without an id the record
 * has no task and null is returned. With an id, user name, content and created_at are required and
 * due date is optional.
 */
package app.telderen.fetchers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.database.Cursor;

import com.selratia.base.telderen.HybridId;
import com.selratia.base.util.CursorHelpers;

import app.filters.NextTaskAttributeData;

import org.joda.time.DateTime;

public final class NextTaskRowMapper extends Lambda implements Function1 {
    public static final NextTaskRowMapper INSTANCE = new NextTaskRowMapper(1);

    @Override
    public final Object invoke(Object o) {
        final Cursor cursor = (Cursor) o;
        if (cursor == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        final Number taskId = CursorHelpers.getNullableLongColumn(cursor, NextTaskDataFetcher.TASK_LOCAL_ID.toRawSql());
        final NextTaskAttributeData nextTask;
        if (taskId != null) {
            // The id is built from the task's _id, with null as its second argument.
            final HybridId id = new HybridId(Long.valueOf(taskId.longValue()), null);
            final String userName = CursorHelpers.getNullableStringColumn(cursor, NextTaskDataFetcher.USER_NAME.toRawSql());
            // With a task present, a null user name, content or created_at throws
            // IllegalArgumentException rather than yielding partial data.
            if (userName == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            final String content = CursorHelpers.getNullableStringColumn(cursor, NextTaskDataFetcher.TASK_CONTENT.toRawSql());
            if (content == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            final Number dueDateMillis = CursorHelpers.getNullableLongColumn(cursor, NextTaskDataFetcher.TASK_DUE_DATE.toRawSql());
            final DateTime dueDate;
            // Due dates are epoch milliseconds handed to Joda DateTime, and a NULL column leaves
            // dueDate null rather than failing.
            if (dueDateMillis != null) {
                dueDate = new DateTime(dueDateMillis.longValue());
            } else {
                dueDate = null;
            }
            final Number createdAtMillis = CursorHelpers.getNullableLongColumn(cursor, NextTaskDataFetcher.TASK_CREATED_AT.toRawSql());
            if (createdAtMillis == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            final DateTime createdAt = new DateTime(createdAtMillis.longValue());
            nextTask = new NextTaskAttributeData(id, userName, content, dueDate, createdAt);
        } else {
            nextTask = null;
        }
        return nextTask;
    }

    public NextTaskRowMapper(int arity) {
        super(arity);
    }
}
