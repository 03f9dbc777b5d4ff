/*
 * Holds a context and a feed item factory for loading notifications, with two nested data types.
 * NotificationKey is a row mapped from the _id, source_id and show_as_notification columns.
 * NotificationRecord joins a key's id and state with its built FeedEntry.
 */
package com.selratia.base.notifications.local;

import android.content.Context;

import org.chalup.microorm.annotations.Column;
import app.timeline.FeedEntry;
import app.timeline.FeedItemFactory;

public final class NotificationSource {
    public final Context context;

    public final FeedItemFactory feedItemFactory;

    public static final class NotificationRecord<T extends FeedEntry> {

        /**
         * A shared predicate that keeps only records in the New state.
         */
        public static final NotificationFilter unshownFilter = new NotificationFilter(1);

        public long id;
        public T notification;
        public int showAsNotification;

        // not meant to be called
        public NotificationRecord() {
            // throw null raises NullPointerException, so each record must be built through the int
            // constructor.
            throw null;
        }

        /**
         * Fields start as id 0, a null notification and state 0 until the caller assigns them.
         */
        public NotificationRecord(final int ignored) {
        }
    }

    public static class NotificationKey {

        @Column("_id")
        long id;

        @Column("source_id")
        long sourceId;

        @Column("show_as_notification")
        int showAsNotification;

        @Override
        public final boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            // Equality and hash use only id, so keys with the same id but different source ids or
            // states collapse into one HashMap entry.
            return this.id == ((NotificationKey) obj).id;
        }

        @Override
        public final int hashCode() {
            final long value = this.id;
            // Folds the high and low 32 bits, the same result as Long.hashCode.
            return (int) (value ^ (value >>> 32));
        }

        @Override
        public final String toString() {
            // Prints only the source id.
            return String.valueOf(this.sourceId);
        }
    }

    public NotificationSource(final Context context, final FeedItemFactory feedItemFactory) {
        this.context = context;
        this.feedItemFactory = feedItemFactory;
    }
}
