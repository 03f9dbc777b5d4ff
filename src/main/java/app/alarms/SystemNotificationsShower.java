/*
 * Gathers the event, task reminder, appointment reminder and email sentiment notification sources
 * into one fixed-order list. It keeps them alongside a reassignment notifier, a notifications
 * manager holder and the content resolver.
 */
package app.alarms;

import kotlin.collections.CollectionsKt;
import android.content.ContentResolver;

import com.selratia.base.notifications.ContentResolverHolder;
import com.selratia.base.notifications.system.AppointmentReminderNotification;
import com.selratia.base.notifications.system.EmailSentimentNotifier;
import com.selratia.base.notifications.system.EventNotifier;
import com.selratia.base.notifications.system.NotificationSource;
import com.selratia.base.notifications.system.ReassignmentNotifier;
import com.selratia.base.notifications.system.TaskReminderNotifier;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SystemNotificationsShower {
    public final ReassignmentNotifier systemNotifier;
    public final ContentResolverHolder notificationsManager;
    public final ContentResolver contentResolver;
    /**
     * Callers iterating this list see the sources in construction order: events, task reminders,
     * appointment reminders, email sentiment.
     */
    public final List<NotificationSource> notificationShowers;

    public SystemNotificationsShower(EventNotifier eventsShower, TaskReminderNotifier taskRemindersShower, AppointmentReminderNotification appointmentsReminderShower, EmailSentimentNotifier emailSentimentNotificationShower, ReassignmentNotifier systemNotifier, ContentResolverHolder notificationsManager, ContentResolver contentResolver) {
        // Only the two reminder sources are null-checked. A null among the other arguments is kept
        // in the fields or the list.
        Intrinsics.checkNotNullParameter(taskRemindersShower, "taskRemindersShower");
        Intrinsics.checkNotNullParameter(appointmentsReminderShower, "appointmentsReminderShower");
        this.systemNotifier = systemNotifier;
        this.notificationsManager = notificationsManager;
        this.contentResolver = contentResolver;
        this.notificationShowers = CollectionsKt.listOf(new NotificationSource[]{eventsShower, taskRemindersShower, appointmentsReminderShower, emailSentimentNotificationShower});
    }
}
