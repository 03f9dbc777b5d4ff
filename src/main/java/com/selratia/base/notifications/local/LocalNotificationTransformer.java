/*
 * One object plays three roles, chosen by which interface is called and by kind. As a Consumer it
 * enqueues a OneTimeWorkRequest on a NotificationRequestRelay's scheduler. As a Function with kind
 * 0 it turns a NotificationKey into a NotificationRecord by looking up the key's FeedEntry in a
 * map. With any other kind it hands a NotificationRequest to NotificationWorkMapper. The
 * delegate's type must match the role used, or the casts throw ClassCastException.
 */
package com.selratia.base.notifications.local;

import com.google.common.base.Function;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;
import androidx.work.ExistingWorkPolicy;
import app.timeline.FeedEntry;
import app.work.BackgroundJobType;
import app.work.OneTimeWorkRequest;

public final class LocalNotificationTransformer implements Function<Object, Object>, io.reactivex.functions.Function, Consumer {
    /**
     * Picks the apply branch: 0 builds records, and any other value maps requests to work.
     */
    public final int kind;
    /**
     * A HashMap from key to FeedEntry for kind 0, a NotificationWorkMapper for other kinds, or a
     * NotificationRequestRelay when used as a Consumer.
     */
    public final Object delegate;

    public LocalNotificationTransformer(final int kind, final Object o) {
        this.kind = kind;
        this.delegate = o;
    }

    @Override
    public void accept(final Object obj) {
        final OneTimeWorkRequest oneTimeWorkRequest = (OneTimeWorkRequest) obj;
        final NotificationRequestRelay relay = (NotificationRequestRelay) this.delegate;
        final BackgroundJobType local_NOTIFICATIONS = BackgroundJobType.LOCAL_NOTIFICATIONS;
        // APPEND chains the new request after pending work under the LOCAL_NOTIFICATIONS name
        // instead of replacing it.
        final ExistingWorkPolicy work = ExistingWorkPolicy.APPEND;
        Intrinsics.checkNotNull(oneTimeWorkRequest);
        relay.requestSource.enqueueUniqueWork(local_NOTIFICATIONS, work, oneTimeWorkRequest);
    }

    @Override
    public Object apply(final Object obj) {
        switch (kind) {
            case 0:
                {
                    final NotificationSource.NotificationKey notificationKey = (NotificationSource.NotificationKey) obj;
                    final long id = notificationKey.id;
                    final int showAsNotification = notificationKey.showAsNotification;
                    // The map is keyed by NotificationKey's id-only equality, and a missing key
                    // leaves the record's notification null rather than failing.
                    final FeedEntry notification = (FeedEntry) ((HashMap) this.delegate).get(notificationKey);
                    // The int constructor is required because the no-arg one throws.
                    final NotificationSource.NotificationRecord notificationRecord = new NotificationSource.NotificationRecord<>(0);
                    notificationRecord.id = id;
                    notificationRecord.showAsNotification = showAsNotification;
                    notificationRecord.notification = notification;
                    return notificationRecord;
                }
            default:
                {
                    final NotificationWorkMapper mapper = (NotificationWorkMapper) this.delegate;
                    Intrinsics.checkNotNullParameter(obj, "p0");
                    return (OneTimeWorkRequest) mapper.invoke(obj);
                }
        }
    }
}
