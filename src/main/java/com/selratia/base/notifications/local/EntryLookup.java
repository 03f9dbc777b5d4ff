package com.selratia.base.notifications.local;

import app.timeline.FeedEntry;
import com.google.common.base.Function;

import java.util.Map;

/**
 * A notification row with its loaded feed entry (from the captured map) as a record to show.
 */
public final class EntryLookup implements Function {

    public final int kind;
    public final Map entries;

    public EntryLookup(int kind, Map entries) {
        this.kind = kind;
        this.entries = entries;
    }

    @Override
    public final Object apply(Object obj) {
        NotificationSource.NotificationKey key = (NotificationSource.NotificationKey) obj;
        NotificationSource.NotificationRecord<FeedEntry> record = new NotificationSource.NotificationRecord<>(0);
        record.id = key.id;
        record.notification = (FeedEntry) this.entries.get(key);
        record.showAsNotification = key.showAsNotification;
        return record;
    }
}
