package com.selratia.base.notifications.local;

import com.google.common.base.Predicate;

import java.util.Map;

import org.joda.time.DateTime;

/**
 * Kind 0: the notification row has a loaded feed entry (in the captured map); kind 1: the record's
 * feed entry is older than the captured time.
 */
public final class EntryPredicate implements Predicate {

    public final int kind;
    public final Object captured;

    public EntryPredicate(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final boolean apply(Object obj) {
        if (this.kind == 0) {
            return ((Map) this.captured).containsKey(obj);
        }
        return ((NotificationSource.NotificationRecord<?>) obj).notification.timestamp < ((DateTime) this.captured).getMillis();
    }
}
