/*
 * Inserts or merges a notification row in notifications_v2 and returns its content Uri. It first
 * looks for an existing row, by event, related object and time for task and appointment reminders
 * and by server id for other events. It then updates that row, updates a row found by server id,
 * or inserts a new row and reports an analytics event. All work runs on the provider's writable
 * database, and a change notification for the request Uri follows.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.selratia.base.api.model.Notification;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.notifications.NotificationRecords;
import com.selratia.base.notifications.NotificationType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

import app.analytics.GatheringReports;
import cursors.SortOrder;
import app.analytics.events.TypedStringEvent;
import optional.Absent;
import optional.Optional;
import org.chalup.microorm.MicroOrm;
import provider.ModelRegistry;
import sql.SqlQuery;

import java.util.ArrayList;
import java.util.Objects;

public final class NotificationInsertHandler extends BaseContentProvider.InsertHandler {

    public final ReminderHandler storage;

    /**
     * The NotificationRecords argument is not stored; only the reminder handler is kept, as the
     * provider.
     */
    public NotificationInsertHandler(final ReminderHandler nwStorage, final NotificationRecords helper) {
        this.storage = nwStorage;
    }

    @Override
    public final Uri insert(final Uri uri, final ContentValues contentValues) {
        BaseContentProvider provider = this.storage;
        SQLiteDatabase writable = provider.databaseHelper.getWritableDatabase();
        // This copy is taken before show_as_notification is set below, and it is used only to
        // update a matched row, where contentValues is merged into it again.
        ContentValues values = new ContentValues();
        values.putAll(contentValues);
        // Both flags are unboxed from Boolean, so the values must contain dismissed and seen or a
        // NullPointerException is thrown.
        boolean dismissed = contentValues.getAsBoolean("dismissed");
        boolean seen = contentValues.getAsBoolean("seen");
        if (dismissed || seen) {
            contentValues.put("show_as_notification", Integer.valueOf(ProviderContract.NotificationState.Old.value()));
        }
        Long id = contentValues.getAsLong("id");
        SqlQuery.SelectBuilder selectBuilder = SqlQuery.select();
        MicroOrm microOrm = com.selratia.base.util.ModelRegistry.adapters;
        selectBuilder.columns(microOrm.getProjection(NotificationRecords.NotificationRow.class));
        SqlQuery.FromSelection fromBuilder = selectBuilder.from("notifications_v2");
        final String event = contentValues.getAsString("event");
        Optional entity;
        // Reminder events are matched on event name, related_object_id and happened_at, which must
        // all be present. Other events are matched on id and find nothing when id is null.
        if (!NotificationType.TASK_REMINDER.getEventName().equals(event) && !NotificationType.APPOINTMENT_REMINDER.getEventName().equals(event)) {
            if (id != null) {
                SqlQuery.SelectBuilder whereBuilder = ((SqlQuery.FromSelectionImpl) fromBuilder).builder;
                whereBuilder.whereRaw("id=?", new Long[] { id });
                CursorWrapper cursor = whereBuilder.execute(writable);
                com.google.common.collect.FluentIterable rows;
                try {
                    ArrayList list = new ArrayList<>();
                    // moveToPosition returns false once i passes the last row, which ends the
                    // loop; the cursor is closed even if mapping a row throws.
                    for (int i = 0; cursor.moveToPosition(i); i++) {
                        list.add(microOrm.fromCursor(cursor, NotificationRecords.NotificationRow.class));
                    }
                    rows = com.google.common.collect.FluentIterable.from(list);
                } finally {
                    cursor.close();
                }
                // Only the first matching row is used; an empty result gives an absent Optional.
                entity = Optional.fromNullable(rows.first().orNull());
            } else {
                entity = Absent.INSTANCE;
            }
        } else {
            String[] eventArgs = { contentValues.getAsString("event") };
            Long happenedAt = contentValues.getAsLong("happened_at");
            Objects.requireNonNull(happenedAt);
            Long relatedObjectId = contentValues.getAsLong("related_object_id");
            Objects.requireNonNull(relatedObjectId);
            SqlQuery.SelectBuilder whereBuilder = ((SqlQuery.FromSelectionImpl) fromBuilder).builder;
            whereBuilder.whereRaw("event=?", eventArgs);
            whereBuilder.whereRaw("related_object_id=?", new Long[] { relatedObjectId });
            CursorWrapper cursor = whereBuilder.whereRaw("happened_at=?", new Long[] { happenedAt }).execute(writable);
            com.google.common.collect.FluentIterable rows;
            try {
                ArrayList list = new ArrayList<>();
                for (int i = 0; cursor.moveToPosition(i); i++) {
                    list.add(microOrm.fromCursor(cursor, NotificationRecords.NotificationRow.class));
                }
                rows = com.google.common.collect.FluentIterable.from(list);
            } finally {
                cursor.close();
            }
            entity = Optional.fromNullable(rows.first().orNull());
        }
        long insertId;
        if (entity.isPresent()) {
            NotificationRecords.NotificationRow entityRow = (NotificationRecords.NotificationRow) entity.get();
            values.putAll(contentValues);
            // A false flag is dropped so the update never clears a dismissed or seen state already
            // stored on the row.
            if (!dismissed) {
                values.remove("dismissed");
            }
            if (!seen) {
                values.remove("seen");
            }
            // For example, a stored seen row with incoming seen=false keeps seen and gets
            // modified_flag 1.
            if ((NotificationRecords.NotificationRow.isDismissed(entityRow) && !dismissed)
                    || (NotificationRecords.NotificationRow.isSeen(entityRow) && !seen)) {
                values.put("modified_flag", Integer.valueOf(1));
            }
            // The update targets the matched row's local _id, and that _id becomes the result.
            writable.update("notifications_v2", values, "_id=?", new String[] { String.valueOf(NotificationRecords.NotificationRow.getId(entityRow)) });
            insertId = NotificationRecords.NotificationRow.getId(entityRow);
        } else {
            // Reached for reminders with no content match, or for other events with no row for
            // their id. A second lookup by id returns the local _id of any row already holding
            // that server id.
            Long rmid = contentValues.getAsLong("id");
            Optional existing = Absent.INSTANCE;
            if (null != rmid) {
                SqlQuery.FromSelection idSelection = EngageValueFunction.selectColumnFrom("_id", "notifications_v2");
                SqlQuery.SelectBuilder buildBuilder = ((SqlQuery.FromSelectionImpl) idSelection).builder;
                buildBuilder.whereRaw("id=?", new Long[] { rmid });
                existing = Optional.fromNullable(buildBuilder.execute(writable).mapRows(new SortOrder("_id", 2)).first().orNull());
            }
            if (!existing.isPresent()) {
                // insertOrThrow raises an exception when the insert fails, and the new local row
                // id is kept for the result Uri.
                insertId = writable.insertOrThrow("notifications_v2", null, contentValues);
                if (insertId != -1L) {
                    // Only event names that map to a NotificationType with a tracking name produce
                    // an analytics event.
                    Optional<NotificationType> eventOptional = NotificationType.fromEventName(contentValues.getAsString("event"));
                    if (eventOptional.isPresent()) {
                        String imageUri = eventOptional.get().getTrackingName();
                        if (null != imageUri) {
                            TypedStringEvent analyticsEvent = new TypedStringEvent();
                            analyticsEvent.value = imageUri;
                            GatheringReports.showUi(analyticsEvent);
                        }
                    }
                }
            } else {
                // Here contentValues is written as given, including false dismissed or seen
                // values.
                writable.update("notifications_v2", contentValues, "id=?", new String[] { rmid.toString() });
                insertId = (Long) existing.get();
            }
        }
        Uri notificationUri = (ProviderTables.modelRegistry.builderFor(Notification.class))
                .withId(insertId).build();
        // The change is notified on the request Uri rather than the new notification Uri, with
        // syncToNetwork false.
        provider.contentResolver.notifyChange(uri, null, false);
        return notificationUri;
    }

}
