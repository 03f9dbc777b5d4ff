/*
 * Function chosen by kind: 0 takes a key's source id, 1 takes a record's id, and any other kind
 * parses a string into an ActivityType.
 */
package com.selratia.base.notifications.local;

import com.google.common.base.Function;

import app.content.sources.ActivityType;

public final class NotificationMapper implements Function<Object, Object> {
    public final int kind;

    public NotificationMapper(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object obj) {
        switch (kind) {
            case 0:
                // The primitive long is returned boxed as a Long.
                return ((NotificationSource.NotificationKey) obj).sourceId;
            case 1:
                return ((NotificationSource.NotificationRecord) obj).id;
            default:
                return ActivityType.valueOf((String) obj);
        }
    }
}
