/*
 * Gives each notification-center entry a map key whose kind is part of its identity. The abstract
 * base only carries the number. Each subclass copies the number into its own id field, answers
 * getValue from it, and defines equals so that only the same subclass with the same number
 * matches. For example, BaseNotificationId(7) and TaskReassignmentErrorNotificationId(7) both hash
 * to 7 but are unequal, so they stay separate keys in a HashMap.
 */
package com.selratia.base.notifications.center;

/**
 * The base keeps Object's identity equals, so value equality comes only from the subclasses below.
 */
public abstract class NotificationId {
    public final long value;

    public NotificationId(long j) {
        this.value = j;
    }

    public long getValue() {
        return value;
    }

    public static final class BaseNotificationId extends NotificationId {
        public final long id;

        public BaseNotificationId(long j) {
            super(j);
            this.id = j;
        }

        @Override
        public long getValue() {
            return id;
        }

        @Override
        public boolean equals(Object other) {
            // && binds tighter than ||, so this reads as the same object, or the same class with
            // an equal id; instanceof also rejects null.
            return this == other
                    || (other instanceof BaseNotificationId)
                    && id == ((BaseNotificationId) other).id;
        }

        @Override
        public int hashCode() {
            // Long.hashCode folds the high and low 32 bits together, so any id from 0 up to 2^31 -
            // 1 hashes to itself.
            return Long.hashCode(id);
        }

        @Override
        public String toString() {
            return "BaseNotificationId(id=" + id + ')';
        }
    }

    public static final class TaskReassignmentErrorNotificationId extends NotificationId {
        public final long id;

        public TaskReassignmentErrorNotificationId(long j) {
            super(j);
            this.id = j;
        }

        @Override
        public long getValue() {
            return id;
        }

        @Override
        public boolean equals(Object other) {
            return this == other
                    || (other instanceof TaskReassignmentErrorNotificationId)
                    && id == ((TaskReassignmentErrorNotificationId) other).id;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(id);
        }

        @Override
        public String toString() {
            return "TaskReassignmentErrorNotificationId(id=" + id + ')';
        }
    }

    public static final class AppointmentReassignmentErrorNotificationId extends NotificationId {
        public final long id;

        public AppointmentReassignmentErrorNotificationId(long j) {
            super(j);
            this.id = j;
        }

        @Override
        public long getValue() {
            return id;
        }

        @Override
        public boolean equals(Object other) {
            return this == other
                    || (other instanceof AppointmentReassignmentErrorNotificationId)
                    && id == ((AppointmentReassignmentErrorNotificationId) other).id;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(id);
        }

        @Override
        public String toString() {
            return "AppointmentReassignmentErrorNotificationId(id=" + id + ')';
        }
    }
}
