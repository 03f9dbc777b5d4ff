/*
 * Routes reminder inserts and notification queries to their handlers. ReminderInsertHandler turns
 * the task or appointment local id in the URI into a server id. It then fills the event and
 * related_object_id values and forwards the insert to the notifications table through uriWriter.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import app.analytics.GatheringReporter;
import com.selratia.base.notifications.NotificationRecords;
import com.selratia.base.notifications.NotificationType;
import com.selratia.base.provider.ProviderContract;
import provider.ChangeUriResolver;
import provider.DelegatingContentUriHandler;

/**
 * Table handler for reminders, which are stored as notifications: the notifications' insert (merged
 * into a matching row), a task's or an appointment's reminder, and the notifications of one type.
 */
public final class ReminderHandler extends BaseTableHandler {
    /**
     * Each path gets one handler. The plain path handles inserts, the two id paths handle reminder
     * inserts of a fixed type, and the wildcard by_type path handles queries.
     */
    public ReminderHandler(SQLiteOpenHelper helper, ContentResolver contentResolver, ChangeUriResolver changeUriResolver,
                           DelegatingContentUriHandler uriWriter, GatheringReporter errorReporter) {
        super(helper, contentResolver, changeUriResolver);
        register(pathFor("notifications_v2"), new HandlerRegistrations().insert(new NotificationInsertHandler(this, new NotificationRecords())));
        register(pathFor("notifications_v2").appendSegment("task_reminders").appendIdSegment(), new HandlerRegistrations().insert(new ReminderInsertHandler(uriWriter, NotificationType.TASK_REMINDER)));
        register(pathFor("notifications_v2").appendSegment("appointment_reminders").appendIdSegment(), new HandlerRegistrations().insert(new ReminderInsertHandler(uriWriter, NotificationType.APPOINTMENT_REMINDER)));
        register(pathFor("notifications_v2").appendSegment("by_type").appendWildcardSegment(), new HandlerRegistrations().query(new NotificationQueryHandler(this, errorReporter)));
    }

    public final class ReminderInsertHandler extends BaseContentProvider.InsertHandler {
        public final NotificationType reminderType;
        public final DelegatingContentUriHandler uriWriter;

        public ReminderInsertHandler(DelegatingContentUriHandler uriWriter, NotificationType reminderType) {
            this.uriWriter = uriWriter;
            this.reminderType = reminderType;
        }

        @Override
        public final Uri insert(Uri uri, ContentValues values) {
            // The reminder type picks the table whose id mapping applies. Any type other than the
            // two reminders fails on every insert.
            final String entityTypeTable;
            switch (reminderType) {
                case TASK_REMINDER:
                    entityTypeTable = "tasks";
                    break;
                case APPOINTMENT_REMINDER:
                    entityTypeTable = "appointments";
                    break;
                default:
                    throw new IllegalArgumentException(reminderType.getName() + " type is not supported");
            }
            // For a URI ending in task_reminders/42, parseId gives 42, and idMapper maps it in
            // tasks to a server id, or to null when there is none.
            final Long relatedObjectId = ReminderHandler.this.idMapper.toServerId(ContentUris.parseId(uri), entityTypeTable);
            if (relatedObjectId != null) {
                // values is the caller's own object and is changed in place before the forward.
                values.put("event", reminderType.getName());
                values.put("related_object_id", relatedObjectId);
                return uriWriter.insert(ProviderContract.NotificationsTable.CONTENT_URI, values);
            }
            // Without a server id nothing is inserted, and Uri.EMPTY signals that.
            return Uri.EMPTY;
        }
    }
}
