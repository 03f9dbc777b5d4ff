/*
 * Shows and cancels Android system notifications for task reminders, plugging into the base sync
 * with the ReminderNotification entity and the TASK_REMINDER type. Before display, onItemsLoaded
 * queries task permissions once for the whole batch and marks each reminder with whether the user
 * may update the task. showNotification then builds the notification from visitor-produced text
 * and intent. It adds a dismiss handler that marks the reminder seen and dismissed, and adds a
 * done/undone action only when updating is allowed. Each notification is posted and cancelled
 * under its local id as tag with a fixed id, so posting it again replaces it.
 */
package com.selratia.base.notifications.system;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import app.analytics.GatheringReporter;
import com.selratia.base.R;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.notifications.NotificationTextFactory;
import com.selratia.base.notifications.ChannelNotificationBuilder;
import com.selratia.base.notifications.NotificationIntentVisitor;
import com.selratia.base.notifications.NotificationText;
import com.selratia.base.notifications.NotificationType;
import com.selratia.base.notifications.SyncTracer;
import com.selratia.base.notifications.actions.NotificationActionReceiver;
import com.selratia.base.notifications.actions.NotificationStateUpdate;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsCursor;
import com.selratia.base.permissions.PermissionsUris;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.FluentIterable;
import app.analytics.events.AnalyticsEvent;
import mentions.MentionResolver;
import notifications.model.BaseNotification;
import notifications.model.ReminderNotification;
import query.QueryBuilder;
import app.notifications6.SoundMode;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

public final class TaskReminderNotifier extends AbstractNotificationSync {

    /**
     * Holds the same Context that is passed to the base constructor.
     */
    public final Context context;
    public final NotificationTextFactory textFactory;
    public final NotificationIntentVisitor intentFactory;
    public final NotificationManager notificationManager;

    public TaskReminderNotifier(Context context, SyncTracer sharedPreferencesSecurityPreferencesNotificationSyncPreferences, GatheringReporter eventBus, MentionResolver mentionResolver, NotificationManager notificationManager) {
        super(context, ReminderNotification.class, NotificationType.TASK_REMINDER, sharedPreferencesSecurityPreferencesNotificationSyncPreferences, eventBus);
        this.context = context;
        this.notificationManager = notificationManager;
        this.textFactory = new NotificationTextFactory(context, mentionResolver);
        this.intentFactory = new NotificationIntentVisitor(context);
    }

    @Override
    public final void cancelNotification(long notificationLocalId) {
        // Tag and id must match the pair that showNotification passes to notify, or the cancel
        // would miss the posted notification.
        String tag = String.valueOf(notificationLocalId);
        this.notificationManager.cancel(tag, 2000);
    }

    @Override
    public final void showNotification(BaseNotification item, boolean makeSound) {
        ReminderNotification notification = (ReminderNotification) item;
        NotificationText text = (NotificationText) notification.accept(textFactory);
        // Sound is chosen by the base class, which passes true for at most one item per sync.
        boolean shouldAlert = makeSound;
        SoundMode soundMode = shouldAlert ? SoundMode.VOCAL : SoundMode.SILENT;
        ChannelNotificationBuilder notifier = new ChannelNotificationBuilder(context, soundMode);
        Intent intent = (Intent) notification.accept(intentFactory);
        NotificationCompat.Builder builder = notifier.builder;
        builder.setContentTitle(text.title);
        builder.setContentText(text.body);
        notifier.setSmallIcon(R.drawable.ic_material_tasks_notification);
        // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // The delete intent fires when the user swipes the notification away; it updates only this
        // notification, marking it seen, setting dismissed to true and labelling the interaction
        // as a system dismissal.
        long notificationId = notification.notificationLocalId;
        NotificationStateUpdate stateUpdate = new NotificationStateUpdate(new long[]{notificationId});
        stateUpdate.interactionLabel = AnalyticsEvent.NotificationActionType.DISMISS_SYSTEM_NOTIFICATION.name();
        stateUpdate.markAsSeen();
        stateUpdate.contentValues.put("dismissed", Boolean.TRUE);
        PendingIntent pendingIntent = stateUpdate.createPendingIntent(context);
        notifier.setDeleteIntent(pendingIntent);
        // The time shown is when the reminder happened, not when it was posted.
        notifier.setWhen(notification.happenedAt.toDate().getTime());
        notifier.setAutoCancel();
        // Only New reminders get a sub-text, built as titleFormat followed by bodyFormat followed
        // by the title.
        if (notification.matchesType(ProviderContract.NotificationState.New)) {
            CharSequence title = text.title;
            CharSequence prefix = text.bodyFormat;
            CharSequence joinedTitle = TextUtils.concat(prefix, title);
            notifier.setSubText(TextUtils.concat(text.titleFormat, joinedTitle));
        }
        // canUpdate is set by onItemsLoaded, which runs before this method; without update
        // permission no action button is added.
        if (notification.canUpdate) {
            PendingIntent actionPendingIntent;
            int notificationActionLabel;
            // The action flips the current state: an open task gets a mark-done action (true) and
            // a done task gets a mark-undone action (false).
            if (!notification.isDone()) {
                actionPendingIntent = NotificationActionReceiver.createTaskDonePendingIntent(context, notification.id, true);
                notificationActionLabel = R.string.notification_action_mark_task_as_done;
            } else {
                actionPendingIntent = NotificationActionReceiver.createTaskDonePendingIntent(context, notification.id, false);
                notificationActionLabel = R.string.notification_action_mark_task_as_undone;
            }
            notifier.addAction(R.drawable.ic_material_checkmark_inverse, context.getString(notificationActionLabel), actionPendingIntent);
        }
        Notification androidNotification = notifier.build();
        // Same tag and id as cancelNotification; posting again with the same local id replaces the
        // existing notification instead of adding a second one.
        String tag = String.valueOf(notification.notificationLocalId);
        this.notificationManager.notify(tag, 2000, androidNotification);
    }

    @Override
    public final void onItemsLoaded(ImmutableList items) {
        // An empty batch skips the permissions query entirely.
        if (items.isEmpty()) {
            return;
        }
        // One query covers the whole batch: permissions rows are filtered by _id against the
        // values mapped from the items, and each item is then looked up by notification.id.
        ImmutableList ids = FluentIterable.from(items).transform(new EngageValueFunction(13)).toList();
        final Uri permissionsUri = PermissionsUris.permissionsUriFor(ProviderContract.TaskContract.CONTENT_URI);
        final QueryBuilder queryBuilder = new QueryBuilder(permissionsUri);
        queryBuilder.whereIn("_id", ids);
        final Cursor permissionsCursor = (Cursor) queryBuilder.query(context);

        try {
            for (ReminderNotification notification : (ImmutableList<ReminderNotification>) items) {
                // Each reminder is changed in place, and the base class then passes these same
                // objects to showNotification.
                boolean canUpdate = PermissionsCursor.checkById(permissionsCursor, notification.id, PermissionAction.UPDATE);
                notification.canUpdate = canUpdate;
            }
        } finally {
            // Closed in finally, so a failing lookup still releases the cursor.
            permissionsCursor.close();
        }
    }
}
