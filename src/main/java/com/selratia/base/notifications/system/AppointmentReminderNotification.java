/*
 * Posts one Android system notification per calendar-event notification, each tagged with that
 * notification's local id as a decimal string under a shared id, so several reminders can show at
 * once and each can be cancelled on its own. showNotification turns the event into text and a tap
 * intent through two visitor objects, then builds the notification through
 * ChannelNotificationBuilder. It also attaches a delete intent that records the dismissal in
 * stored notification state. The super constructor is given CalendarEventNotification and
 * APPOINTMENT_REMINDER, which tie this handler to that model class.
 */
package com.selratia.base.notifications.system;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.selratia.base.R;
import com.selratia.base.notifications.NotificationTextFactory;
import com.selratia.base.notifications.ChannelNotificationBuilder;
import com.selratia.base.notifications.NotificationIntentVisitor;
import com.selratia.base.notifications.NotificationText;
import com.selratia.base.notifications.NotificationType;
import com.selratia.base.notifications.SyncTracer;
import com.selratia.base.notifications.actions.NotificationStateUpdate;
import com.selratia.base.provider.ProviderContract;

import app.analytics.GatheringReporter;
import com.google.common.base.MoreObjects;
import app.analytics.events.AnalyticsEvent;
import mentions.MentionResolver;
import notifications.model.CalendarEventNotification;
import notifications.model.BaseNotification;
import app.notifications6.SoundMode;

public final class AppointmentReminderNotification extends AbstractNotificationSync {

    public final Context context;
    public final NotificationManager notificationManager;
    /**
     * Produces a NotificationText for each notification through the visitor accept call; it is
     * built once per instance and reused.
     */
    public final NotificationTextFactory notificationTexts;
    /**
     * Produces the Intent that opens when the notification is tapped, through the same visitor
     * dispatch.
     */
    public final NotificationIntentVisitor notificationIntents;

    public AppointmentReminderNotification(Context context,
                                           SyncTracer syncTracer,
                                           GatheringReporter eventsProvider,
                                           MentionResolver mentionResolver,
                                           NotificationManager notificationManager) {
        super(context, CalendarEventNotification.class,
                NotificationType.APPOINTMENT_REMINDER, syncTracer, eventsProvider);
        this.context = context;
        this.notificationManager = notificationManager;
        notificationTexts = new NotificationTextFactory(context, mentionResolver);
        notificationIntents = new NotificationIntentVisitor(context);
    }

    @Override
    public final void cancelNotification(long longKeyId) {
        // Cancels with the same tag and id pair that showNotification passes to notify. Android
        // matches on both parts, so an id string that differs, for example by formatting, would
        // leave the notification on screen.
        notificationManager.cancel(String.valueOf(longKeyId), NOTIFICATION_ID);
    }

    @Override
    public final void showNotification(BaseNotification notification, boolean vocal) {
        // The cast throws ClassCastException if any other BaseNotification subtype is passed in.
        final CalendarEventNotification calendarEventNotification = (CalendarEventNotification) notification;

        // accept dispatches to the visitor method for this model type, and the Object it returns
        // is cast to the expected result type.
        final NotificationText texts = (NotificationText) calendarEventNotification.accept(notificationTexts);
        final Intent intent = (Intent) calendarEventNotification.accept(notificationIntents);

        final ChannelNotificationBuilder builder3 = new ChannelNotificationBuilder(context, vocal ? SoundMode.VOCAL : SoundMode.SILENT);

        // The sub text is set only while the notification is still in the New state. Guava's
        // firstNonNull throws NullPointerException if both of its arguments are null, so title
        // must be non-null whenever titleFormat is null.
        if (calendarEventNotification.matchesType(ProviderContract.NotificationState.New)) {
            final CharSequence shortTitle = MoreObjects.firstNonNull(texts.titleFormat, texts.title);
            builder3.setSubText(MoreObjects.firstNonNull(texts.subTextFormat, shortTitle));
        }
        builder3.builder.setContentTitle(texts.title);
        builder3.builder.setContentText(texts.body);
        // The shown time is the event's happenedAt converted through toZone, not the moment of
        // posting.
        builder3.setWhen(calendarEventNotification.toZone(calendarEventNotification.happenedAt).toDate().getTime());
        builder3.setSmallIcon(R.drawable.ic_material_calendar_inverse);
        // Request code 0 with FLAG_UPDATE_CURRENT means a later PendingIntent that matches this
        // one replaces its extras instead of creating a new one. FLAG_IMMUTABLE stops the receiver
        // from changing the intent.
        builder3.builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // When the user swipes the notification away, the delete intent marks only this one id as
        // seen, sets dismissed to true and carries the dismiss label for analytics.
        final NotificationStateUpdate notificationStateUpdate = new NotificationStateUpdate(new long[]{calendarEventNotification.notificationLocalId});
        notificationStateUpdate.interactionLabel = AnalyticsEvent.NotificationActionType.DISMISS_SYSTEM_NOTIFICATION.name();
        notificationStateUpdate.markAsSeen();
        notificationStateUpdate.contentValues.put("dismissed", Boolean.TRUE);
        builder3.setDeleteIntent(notificationStateUpdate.createPendingIntent(context));
        // Auto-cancel removes the notification once it is tapped, so the delete intent runs only
        // on a swipe or a clear.
        builder3.setAutoCancel();

        final Notification notification2 = builder3.build();
        notificationManager.notify(String.valueOf(calendarEventNotification.notificationLocalId), NOTIFICATION_ID, notification2);
    }

    /**
     * A single id is shared by every reminder, so the tag alone tells them apart. Reusing a tag
     * replaces the existing notification.
     */
    private static final int NOTIFICATION_ID = 2001;
}
