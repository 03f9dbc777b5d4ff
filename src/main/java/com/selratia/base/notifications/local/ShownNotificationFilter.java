/*
 * Predicate chosen by kind. With 0 it tests whether a key is present in a map; with any other kind
 * it keeps records not yet shown whose entry time is at or before a given DateTime. The single
 * Serializable field holds either the HashMap or the DateTime to match the kind.
 */
package com.selratia.base.notifications.local;

import com.google.common.base.Predicate;

import java.io.Serializable;
import java.util.HashMap;

import org.joda.time.DateTime;

import com.selratia.base.provider.ProviderContract;
import app.timeline.TimelineEntry;

public final class ShownNotificationFilter implements Predicate {
    public final int kind;
    public final Serializable timeOrMap;

    public ShownNotificationFilter(final int kind, final Serializable timeOrMap) {
        this.kind = kind;
        this.timeOrMap = timeOrMap;
    }

    @Override
    public final boolean apply(final Object obj) {
        switch (kind) {
            case 0:
                // The lookup relies on NotificationKey's id-only equality.
                return ((HashMap) this.timeOrMap).containsKey((NotificationSource.NotificationKey) obj);
            default:
                {
                    // records not shown yet whose entry time is not after the given time
                    final NotificationSource.NotificationRecord notificationRecord = (NotificationSource.NotificationRecord) obj;
                    if (notificationRecord.showAsNotification != ProviderContract.NotificationState.Shown.value()) {
                        final TimelineEntry entry = (TimelineEntry) notificationRecord.notification;
                        // With a cutoff of 1000 ms, an entry stamped 1000 passes and one stamped
                        // 1001 is rejected. The notification must be a TimelineEntry, or the cast
                        // throws.
                        if (((DateTime) this.timeOrMap).getMillis() >= entry.timestamp) {
                            return true;
                        }
                    }
                    return false;
                }
        }
    }
}
