/*
 * Maps the id, seen and dismissed columns of a notification row onto NotificationRow, which is
 * read through static accessors that take the row as their argument.
 */
package com.selratia.base.notifications;

import org.chalup.microorm.annotations.Column;

public final class NotificationRecords {

    public static class NotificationRow {
        /**
         * Each Column annotation names the cursor column its private field is read from, and the
         * class has no setters.
         */
        @Column("_id")
        private long id;

        @Column("seen")
        private boolean seen;

        @Column("dismissed")
        private boolean dismissed;

        public static boolean isDismissed(NotificationRow row) {
            return row.dismissed;
        }

        public static boolean isSeen(NotificationRow row) {
            return row.seen;
        }

        public static long getId(NotificationRow row) {
            return row.id;
        }
    }

}
