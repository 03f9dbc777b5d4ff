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
            // The last path segment must be a NotificationType constant name exactly. Anything
            // else throws and is reported below.
            final NotificationType rawCursorCreator = NotificationType.valueOf(uri.getLastPathSegment());
            // The type's rows: the notification's columns, its local and server id under the names
            // the models read, and the columns of the reminded task or appointment.
            sql.SqlQuery.SelectBuilder.Join select = sql.SqlQuery.select();
            String related = rawCursorCreator == NotificationType.TASK_REMINDER ? "tasks"
                    : rawCursorCreator == NotificationType.APPOINTMENT_REMINDER ? "view_appointments_adjusted_time" : null;
            if (related != null) {
                select.column(related, "*");
            }
            for (String column : new String[]{"event", "related_object_id", "dismissed", "seen", "show_as_notification", "happened_at",
                    "is_local", "show_in_notification_center", "mobile_alert", "notification_type"}) {
                select.column("notifications_v2", column);
            }
            select.column("notifications_v2", "_id", "notification_local_id").column("notifications_v2", "id", "notification_server_id").from("notifications_v2");
            if (related != null) {
                select.leftJoin(related).on(related + ".id = notifications_v2.related_object_id");
            }
            return (sql.SqlQuery.SqlCompiledQuery) select.where("notifications_v2.event=?", new Object[]{rawCursorCreator.getName()});
        } catch (Throwable e) {
            ErrorReport report = new ErrorReport(ErrorReport.EventType.UNKNOWN_NOTIFICATION_TYPE,
                    com.google.common.collect.ImmutableMap.of("uri", uri), null);
            errorReporter.buildIssueReport(report);
            // The failure is reported with the URI and then rethrown, so callers still see the
            // original exception.
            throw e;
        }
    }

}
