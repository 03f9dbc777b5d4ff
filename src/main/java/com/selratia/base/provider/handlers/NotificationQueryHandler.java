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
            return (sql.SqlQuery.SqlCompiledQuery) sql.SqlQuery.select().from("notifications_v2").where("event=?", new Object[]{rawCursorCreator.getName()});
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
