/*
 * Predicate over notification records whose test depends on kind: 0 keeps every record except GSM
 * incoming-message entries, and any other kind keeps only records in the New state.
 */
package com.selratia.base.notifications.local;

import com.google.common.base.Predicate;

import com.selratia.base.provider.ProviderContract;
import app.timeline.FeedEntry;
import app.timeline.IncomingMessageNotificationEntry;

public final class NotificationFilter implements Predicate<NotificationSource.NotificationRecord<? extends FeedEntry>>
{
    public final int kind;

    public NotificationFilter(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final boolean apply(NotificationSource.NotificationRecord<? extends FeedEntry> notificationRecord)
    {
        switch (kind) {
            case 0:
                {
                    // drops incoming GSM messages
                    FeedEntry notification = notificationRecord.notification;
                    // Entries of other types, and a null notification, pass because instanceof is
                    // false for them.
                    return !(notification instanceof IncomingMessageNotificationEntry) || !((IncomingMessageNotificationEntry) notification).isGsm;
                }
            default:
                return notificationRecord.showAsNotification == ProviderContract.NotificationState.New.value();
        }
    }
}
