/*
 * Turns appointments whose alarm time falls in a given window into reminder inserts, and finds the
 * earliest alarm time after a given moment. getAlarms queries the appointment alarms URI and maps
 * each row to an Appointment through the shared ORM adapters. It then builds one insert per
 * appointment on the appointment reminders URI. getNextAlarmTime queries the same URI ordered by
 * alarm time and limited to one row. Both read through the content resolver given at construction.
 */
package app.alarms;

import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentOperation;
import contentops.ContentValuesHelper;
import query.ProjectionBuilder;
import query.QueryBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.api.model.Appointment;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.FluentIterable;

import cursors.SafeCursor;
import cursors.SortOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

import kotlin.collections.CollectionsKt;

import op.ParcelReader;

public final class ContentAlarmSource implements AlarmSource {
    public final ContentResolver contentResolver;

    public ContentAlarmSource(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    @Override // app.alarms.AlarmSource
    public final List<ContentOperation> getAlarms(long currentTime, long newAlarmTime) {
        Uri uri = ProviderContract.AppointmentContract.ALARMS_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // All columns plus real_start_at, so the result carries a start_at column holding the
        // value of real_start_at.
        String[] projection = {"*", "real_start_at AS start_at"};
        Collections.addAll(projectionBuilder.columns, projection);
        // The lower-bound clause is built from currentTime and the alarm_time > prefix. The upper
        // clause below also admits alarm times equal to newAlarmTime.
        String selection = ParcelReader.formatMessage(currentTime, "alarm_time > ");
        int position = 0;
        selectionBuilder.where(selection);
        selectionBuilder.where("alarm_time <= " + newAlarmTime);
        ContentResolver contentResolver = this.contentResolver;
        CursorWrapper safeCursor;
        try {
            // keeps the RemoteException handler below legal
            if (false) {
                throw (RemoteException) null;
            }
            // The query passes a null sort order, so rows arrive in whatever order the provider
            // chooses.
            Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        org.chalup.microorm.MicroOrm adapters = ModelRegistry.adapters;
        Iterable iterable;
        try {
            ArrayList rows = new ArrayList<>();
            // Walks from position 0 until moveToPosition returns false past the last row, mapping
            // each row to an Appointment. An empty cursor yields no rows.
            for (; safeCursor.moveToPosition(position); position++) {
                rows.add(adapters.fromCursor(safeCursor, Appointment.class));
            }
            iterable = FluentIterable.from(rows);
        } finally {
            safeCursor.close();
        }
        Intrinsics.checkNotNullExpressionValue(iterable, "toFluentIterable(...)");
        // The wrapped list is not a Collection to Kotlin's size check, so the output list starts
        // at capacity 10.
        ArrayList<ContentOperation> alarms = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Appointment value : (Iterable<Appointment>) iterable) {
            Intrinsics.checkNotNull(value);
            long id = value.getId();
            ContentInsertBuilder builder = ContentBuilderFactory.insert(ContentUris.withAppendedId(ProviderContract.NotificationsTable.APPOINTMENT_REMINDERS_URI, id));
            DateTime startAt = value.startAt;
            Number reminderOffset = value.reminderOffset;
            Intrinsics.checkNotNullExpressionValue(reminderOffset, "reminderOffset");
            // The reminder time is the start plus reminderOffset minutes, with the offset
            // truncated to int. For a start of 10:00 and an offset of -15, this gives 09:45 in
            // epoch millis.
            Long happenedAt = startAt.plusMinutes(reminderOffset.intValue()).getMillis();
            ContentValues contentValues = builder.values;
            // Each reminder starts out hidden from the notification center, unseen and
            // undismissed. It is flagged local with the value 1.
            ContentValuesHelper.put(contentValues, happenedAt, "happened_at");
            Boolean bool = Boolean.FALSE;
            ContentValuesHelper.put(contentValues, bool, "show_in_notification_center");
            ContentValuesHelper.put(contentValues, bool, "seen");
            ContentValuesHelper.put(contentValues, bool, "dismissed");
            ContentValuesHelper.put(contentValues, 1, "is_local");
            alarms.add(builder);
        }
        return alarms;
    }

    @Override // app.alarms.AlarmSource
    public final Long getNextAlarmTime(long time) {
        Uri uri = ProviderContract.AppointmentContract.ALARMS_URI;
        QueryBuilder queryBuilder = new QueryBuilder(uri);
        String selection = ParcelReader.formatMessage(time, "alarm_time > ");
        Object[] selectionArgs = new Object[0];
        queryBuilder.selection.where(selection, selectionArgs);
        // Putting LIMIT after the order column makes the provider return at most the single row
        // with the smallest alarm_time. Only the lower bound applies here.
        queryBuilder.sortOrder = "alarm_time LIMIT 1";
        FluentIterable iterable = queryBuilder.query(this.contentResolver).toFluentIterable(new SortOrder("alarm_time", 2));
        Intrinsics.checkNotNullExpressionValue(iterable, "toFluentIterable(...)");
        // firstOrNull yields null when no alarm lies after time.
        return (Long) CollectionsKt.firstOrNull(iterable);
    }
}
