package com.selratia.base.notifications.local;

import app.content.sources.ActivityType;
import com.google.common.base.Function;

/**
 * The keys of the notification build: kind 0 is a notification row's feed entry id (its source id),
 * kind 1 a built record's row id, kind 2 the activity type named by a source type.
 */
public final class EntryFunction implements Function {

    public final int kind;

    public EntryFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((NotificationSource.NotificationKey) obj).sourceId;
            case 1:
                return ((NotificationSource.NotificationRecord) obj).id;
            default:
                return ActivityType.valueOf((String) obj);
        }
    }
}
