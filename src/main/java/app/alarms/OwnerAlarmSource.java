/*
 * Produces reminder inserts and the next alarm time for tasks owned by the cached current user.
 * Both methods first resolve the user's id from CachedValues. With no user or no id, getAlarms
 * returns an empty list and getNextAlarmTime returns null, without querying. Otherwise both query
 * the task alarms URI for rows with done 0, owned by that id and with alarm_time past the given
 * time. getAlarms also caps alarm_time at newAlarmTime and turns each row into an insert through
 * CursorToAlarmMapper.
 */
package app.alarms;

import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentOperation;
import contentops.ContentValuesHelper;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.api.model.User;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.CursorHelpers;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import cursors.SafeCursor;
import cursors.SortOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import strings.StringConcat;

public final class OwnerAlarmSource implements AlarmSource {
    public final ContentResolver contentResolver;

    public OwnerAlarmSource(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    @Override // app.alarms.AlarmSource
    public final List<ContentOperation> getAlarms(long currentTime, long newAlarmTime) {
        // orNull turns an absent cached user into null, which the branch below treats like a user
        // without an id.
        User currentUser = CachedValues.currentUser.get().orNull();
        Long id;
        if (currentUser != null) {
            id = currentUser.id;
        } else {
            id = null;
        }
        if (id != null) {
            Uri uri = ProviderContract.TaskContract.ALARMS_URI;
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            // Only the task id and alarm time are read, as the mapper needs nothing else.
            String[] projection = {"_id", "alarm_time"};
            Collections.addAll(projectionBuilder.columns, projection);
            int position = 0;
            // The done and owner_id clauses pass 0 and the user id as argument arrays. The two
            // alarm_time bounds are written into the clause text, and the upper bound includes
            // newAlarmTime.
            selectionBuilder.where("done=?", new Integer[]{0});
            selectionBuilder.where(StringConcat.concat(currentTime, "alarm_time>"));
            selectionBuilder.where("alarm_time<=" + newAlarmTime);
            selectionBuilder.where("owner_id=?", new Long[]{id});
            ContentResolver contentResolver = this.contentResolver;
            CursorWrapper safeCursor;
            try {
                // keeps the RemoteException handler below legal
                if (false) {
                    throw (RemoteException) null;
                }
                Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
                safeCursor = new SafeCursor(cursor);
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            CursorToAlarmMapper mapper = CursorToAlarmMapper.INSTANCE;
            FluentIterable rows;
            try {
                ArrayList builders = new ArrayList<>();
                // Maps rows from position 0 until moveToPosition fails past the end. The finally
                // block closes the cursor even if the mapper throws on a null _id.
                for (; safeCursor.moveToPosition(position); position++) {
                    builders.add((ContentInsertBuilder) mapper.invoke(safeCursor));
                }
                rows = FluentIterable.from(builders);
            } finally {
                safeCursor.close();
            }
            // toList copies the builders into a Guava ImmutableList, so callers cannot add to the
            // returned list.
            ImmutableList immutableList = rows.toList();
            Intrinsics.checkNotNullExpressionValue(immutableList, "toList(...)");
            return immutableList;
        }
        return EmptyList.INSTANCE;
    }

    @Override // app.alarms.AlarmSource
    public final Long getNextAlarmTime(long time) {
        User currentUser = CachedValues.currentUser.get().orNull();
        Long id;
        if (currentUser != null) {
            id = currentUser.id;
        } else {
            id = null;
        }
        if (id != null) {
            Uri uri = ProviderContract.TaskContract.ALARMS_URI;
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            // Only alarm_time is projected, since just the earliest value is returned.
            String[] projection = {"alarm_time"};
            Collections.addAll(projectionBuilder.columns, projection);
            selectionBuilder.where("done=?", new Integer[]{0});
            selectionBuilder.where(StringConcat.concat(time, "alarm_time>"));
            selectionBuilder.where("owner_id=?", new Long[]{id});
            ContentResolver contentResolver = this.contentResolver;
            SafeCursor safeCursor;
            try {
                // keeps the RemoteException handler below legal
                if (false) {
                    throw (RemoteException) null;
                }
                // The sort argument also carries the LIMIT, so at most one row comes back: the
                // smallest alarm_time after time. No upper bound applies here.
                Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "alarm_time LIMIT 1");
                safeCursor = new SafeCursor(cursor);
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            FluentIterable iterable = safeCursor.toFluentIterable(new SortOrder("alarm_time", 2));
            Intrinsics.checkNotNullExpressionValue(iterable, "toFluentIterable(...)");
            // null when no open task of this owner has a later alarm.
            return (Long) CollectionsKt.firstOrNull(iterable);
        }
        return null;
    }

    /**
     * Kotlin lambda of arity one, shared as a single INSTANCE, that turns the current cursor row
     * into a task reminder insert.
     */
    public static final class CursorToAlarmMapper extends Lambda implements Function1 {
        public static final CursorToAlarmMapper INSTANCE = new CursorToAlarmMapper(1);

        @Override // kotlin.jvm.functions.Function1
        public final Object invoke(Object o) {
            Cursor cursor = (Cursor) o;
            Intrinsics.checkNotNull(cursor);
            // A null _id fails the check and aborts the mapping. alarm_time is read as nullable
            // and passed on without a check.
            Long nullableLong = CursorHelpers.getNullableLong(cursor, "_id");
            Intrinsics.checkNotNull(nullableLong);
            long longValue = nullableLong;
            ContentInsertBuilder builder = ContentBuilderFactory.insert(ContentUris.withAppendedId(ProviderContract.NotificationsTable.TASK_REMINDERS_URI, longValue));
            Long alarmTime = CursorHelpers.getNullableLong(cursor, "alarm_time");
            ContentValues contentValues = builder.values;
            // Unlike appointment reminders, happened_at is the task's alarm time itself with no
            // offset. For alarm_time 1700, the row gets happened_at 1700.
            ContentValuesHelper.put(contentValues, alarmTime, "happened_at");
            Boolean bool = Boolean.FALSE;
            ContentValuesHelper.put(contentValues, bool, "show_in_notification_center");
            ContentValuesHelper.put(contentValues, bool, "seen");
            ContentValuesHelper.put(contentValues, bool, "dismissed");
            // Same flags as appointment reminders, except that is_local is written as Boolean.TRUE
            // rather than 1.
            ContentValuesHelper.put(contentValues, Boolean.TRUE, "is_local");
            return builder;
        }

        public CursorToAlarmMapper(int arity) {
            super(arity);
        }
    }
}
