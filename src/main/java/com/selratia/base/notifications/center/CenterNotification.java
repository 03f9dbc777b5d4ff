/*
 * Defines the closed set of entries the notification center can hold: a wrapper around a
 * downloaded BaseNotification, a task reassignment-error record here, and the appointment
 * reassignment-error record in its own file. Each entry answers accept by calling the one visitor
 * method for its kind, so a NotificationCenterVisitor can turn any entry into a section, a view or
 * another result without instanceof checks. getId gives the key that NotificationCenter stores the
 * entry under. Each kind uses its own id class, so ids of different kinds never match even when
 * their numbers do.
 */
package com.selratia.base.notifications.center;

import android.view.View;

import java.util.Objects;

import notifications.model.BaseNotification;

import org.joda.time.DateTime;

import sync.reassignment.ChangeKind;

/**
 * sealed limits subclasses to the three listed, so every entry dispatches through one of the
 * visitor paths defined here.
 */
public abstract sealed class CenterNotification permits CenterNotification.Notification2Wrapper,
        CenterNotification.TaskReassignmentErrorCenterNotification, AppointmentReassignmentErrorCenterNotification {
    public abstract <T> T accept(NotificationCenterVisitor<T> visitor);

    /**
     * The row view for this entry, made by the view builder that visits it.
     */
    public final View createView(NotificationCenterVisitor<?> viewBuilder) {
        // The unchecked cast needs a visitor whose methods return View; any other result type
        // makes this throw ClassCastException.
        return (View) accept(viewBuilder);
    }

    public abstract NotificationId getId();

    public static final class Notification2Wrapper extends CenterNotification {
        /**
         * Public, and changed through its seen flag by NotificationCenter.merge.
         */
        public final BaseNotification notification;

        public Notification2Wrapper(BaseNotification notification) {
            this.notification = notification;
        }

        @Override
        public <T> T accept(NotificationCenterVisitor<T> visitor) {
            // Dispatch is handed to the wrapped notification, so the visit method chosen depends
            // on its type rather than on this wrapper.
            return notification.acceptCenter(visitor);
        }

        @Override
        public NotificationId getId() {
            // Keyed by the wrapped notification's local id; of the three entry kinds, this is the
            // only one that produces a BaseNotificationId.
            return new NotificationId.BaseNotificationId(notification.notificationLocalId);
        }
    }

    /**
     * The task counterpart of the appointment error entry; its public final fields are read
     * directly by the visitors.
     */
    public static final class TaskReassignmentErrorCenterNotification extends CenterNotification {
        public final long taskLocalId;
        public final String taskableType;
        public final long taskableLocalId;
        /**
         * The section visitor groups by this remote id, not by taskableLocalId.
         */
        public final long taskableRemoteId;
        public final ChangeKind source;
        public final long ownerId;
        public final DateTime happenedAt;
        public final String ownerName;
        public final String name;
        public final String taskDescription;

        public TaskReassignmentErrorCenterNotification(long taskLocalId, String taskableType, long taskableLocalId, long taskableRemoteId, ChangeKind source, long ownerId, DateTime happenedAt, String ownerName, String name, String taskDescription) {
            this.taskLocalId = taskLocalId;
            this.taskableType = taskableType;
            this.taskableLocalId = taskableLocalId;
            this.taskableRemoteId = taskableRemoteId;
            this.source = source;
            this.ownerId = ownerId;
            this.happenedAt = happenedAt;
            this.ownerName = ownerName;
            this.name = name;
            this.taskDescription = taskDescription;
        }

        @Override
        public <T> T accept(NotificationCenterVisitor<T> visitor) {
            return visitor.visitTaskReassignmentError(this);
        }

        @Override
        public NotificationId getId() {
            // Keyed by taskLocalId only, so two entries that differ in any other field still
            // replace each other in the center's id map.
            return new NotificationId.TaskReassignmentErrorNotificationId(taskLocalId);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof TaskReassignmentErrorCenterNotification))
                return false;

            TaskReassignmentErrorCenterNotification that = (TaskReassignmentErrorCenterNotification) other;
            if (taskLocalId != that.taskLocalId) return false;
            if (!Objects.equals(taskableType, that.taskableType)) return false;
            if (taskableLocalId != that.taskableLocalId) return false;
            if (taskableRemoteId != that.taskableRemoteId) return false;
            if (source != that.source) return false;
            if (ownerId != that.ownerId) return false;
            if (!Objects.equals(happenedAt, that.happenedAt)) return false;
            if (!Objects.equals(ownerName, that.ownerName)) return false;
            if (!Objects.equals(name, that.name)) return false;
            if (!Objects.equals(taskDescription, that.taskDescription)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // This uses the same chain as equals over all ten fields. Unlike equals, it needs
            // every object field to be non-null.
            int result = Long.hashCode(taskLocalId);
            result = 31 * result + taskableType.hashCode();
            result = 31 * result + Long.hashCode(taskableLocalId);
            result = 31 * result + Long.hashCode(taskableRemoteId);
            result = 31 * result + source.hashCode();
            result = 31 * result + Long.hashCode(ownerId);
            result = 31 * result + happenedAt.hashCode();
            result = 31 * result + ownerName.hashCode();
            result = 31 * result + name.hashCode();
            result = 31 * result + taskDescription.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "TaskReassignmentErrorCenterNotification(taskLocalId=" + taskLocalId + ", taskableType=" + taskableType + ", taskableLocalId=" + taskableLocalId + ", taskableRemoteId=" + taskableRemoteId + ", source=" + source + ", ownerId=" + ownerId + ", happenedAt=" + happenedAt + ", ownerName=" + ownerName + ", name=" + name + ", taskDescription=" + taskDescription + ")";
        }
    }
}
