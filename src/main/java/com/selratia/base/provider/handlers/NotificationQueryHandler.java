/*
 * Builds the query for notifications of the type named by the URI's last path segment. For task
 * and appointment reminders and task changes, the related row is left-joined. Task changes also
 * pull the primary association's lead, contact or deal names and the task user's name. Any failure
 * while building, such as an unknown type name, is reported as an unknown-notification-type error
 * and rethrown.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import app.analytics.GatheringReporter;
import com.selratia.base.notifications.NotificationType;
import com.selratia.base.provider.ProviderTables;
import app.analytics.events.ErrorReport;

public final class NotificationQueryHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    public final GatheringReporter errorReporter;

    public NotificationQueryHandler(ReminderHandler reminderHandler, GatheringReporter errorReporter) {
        reminderHandler.super();
        this.errorReporter = errorReporter;
    }

    @Override
    public final sql.SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        try {
            // valueOf throws when the segment is not a NotificationType name, which lands in the
            // catch below.
            final NotificationType rawCursorCreator = NotificationType.valueOf(uri.getLastPathSegment());
            // The type's rows: the notification's columns, its local and server id under the names
            // the models read, and the columns of the reminded, added or assigned task or the
            // reminded appointment; a task's parent names and its creator's name too.
            sql.SqlQuery.SelectBuilder.Join select = sql.SqlQuery.select();
            boolean taskChange = rawCursorCreator == NotificationType.TASK_ADDED || rawCursorCreator == NotificationType.TASK_ASSIGNMENT;
            // TASK_REMINDER and the two task-change types use tasks, and APPOINTMENT_REMINDER uses
            // the appointment view; any other type gets null, so only notification columns are
            // selected and nothing is joined.
            String related = rawCursorCreator == NotificationType.TASK_REMINDER || taskChange ? "tasks"
                    : rawCursorCreator == NotificationType.APPOINTMENT_REMINDER ? "view_appointments_adjusted_time" : null;
            if (related != null) {
                // related.* comes first so the related row's columns appear alongside the
                // notification columns.
                select.column(related, "*");
            }
            if (taskChange) {
                // Association and name columns are renamed, e.g. leads.first_name as
                // lead_first_name, so names from different tables do not collide.
                select.column("task_associations", "resource_id", "taskable_id").column("task_associations", "resource_type", "taskable_type")
                        .column("leads", "first_name", "lead_first_name").column("leads", "last_name", "lead_last_name")
                        .column("leads", "company_name", "lead_company_name").column("contacts", "name", "contact_name")
                        .column("deals", "name", "deal_name").column("users", "name", "actor_name");
            }
            for (String column : new String[]{"event", "related_object_id", "dismissed", "seen", "show_as_notification", "happened_at",
                    "is_local", "show_in_notification_center", "mobile_alert", "notification_type"}) {
                select.column("notifications_v2", column);
            }
            // The notification's _id and id get their own names, because related.* can also bring
            // columns named _id and id.
            select.column("notifications_v2", "_id", "notification_local_id").column("notifications_v2", "id", "notification_server_id").from("notifications_v2");
            if (related != null) {
                // A left join keeps a notification whose related object is missing; its related
                // columns are then null.
                select.leftJoin(related).on(related + ".id = notifications_v2.related_object_id");
            }
            if (taskChange) {
                // Only the primary, non-deleted association is used. Each entity join also matches
                // resource_type against a bound name, so for a Lead association only the lead
                // columns are filled and the contact and deal columns stay null.
                select.leftJoin("task_associations").on("task_associations.task_id = tasks.id AND task_associations.is_primary = 1 AND task_associations.deleted_flag = 0")
                        .leftJoin("leads").on("leads.id = task_associations.resource_id AND task_associations.resource_type = ?", new Object[]{"Lead"})
                        .leftJoin("contacts").on("contacts.id = task_associations.resource_id AND task_associations.resource_type = ?", new Object[]{"Contact"})
                        .leftJoin("deals").on("deals.id = task_associations.resource_id AND task_associations.resource_type = ?", new Object[]{"Deal"})
                        .leftJoin("users").on("users.id = tasks.user_id");
            }
            // Rows are limited to those whose event equals the type's name, bound as an argument.
            return (sql.SqlQuery.SqlCompiledQuery) select.where("notifications_v2.event=?", new Object[]{rawCursorCreator.getName()});
        } catch (Throwable e) {
            ErrorReport report = new ErrorReport(ErrorReport.EventType.UNKNOWN_NOTIFICATION_TYPE,
                    com.google.common.collect.ImmutableMap.of("uri", uri), null);
            errorReporter.buildIssueReport(report);
            // Rethrown after reporting, so the caller still sees the original failure.
            throw e;
        }
    }

}
