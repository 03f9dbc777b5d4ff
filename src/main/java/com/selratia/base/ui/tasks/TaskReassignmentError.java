/*
 * Immutable parcelable value that describes a task reassignment failure. It holds the taskable's
 * type and local id, the task's local id and the owner id. equals, hashCode and toString all cover
 * the same four fields. writeToParcel and the nested creator use one field order, so instances
 * survive being passed through a Parcel.
 */
package com.selratia.base.ui.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import app.agenda.Builders;

import kotlin.jvm.internal.Intrinsics;


public final class TaskReassignmentError implements Parcelable {
    public static final Parcelable.Creator<TaskReassignmentError> CREATOR = new TaskReassignmentErrorCreator();

    private final long ownerId;
    private final long taskLocalId;
    private final long taskableLocalId;
    private final String taskableType;

    /**
     * taskableType must be non-null; the three ids are stored unchecked.
     */
    public TaskReassignmentError(String taskableType, long taskableLocalId, long taskLocalId, long ownerId) {
        Intrinsics.checkNotNullParameter(taskableType, "taskableType");
        this.taskableType = taskableType;
        this.taskableLocalId = taskableLocalId;
        this.taskLocalId = taskLocalId;
        this.ownerId = ownerId;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskReassignmentError)) {
            return false;
        }
        TaskReassignmentError taskReassignmentError = (TaskReassignmentError) obj;
        if (!Intrinsics.areEqual(this.taskableType, taskReassignmentError.taskableType) || this.taskableLocalId != taskReassignmentError.taskableLocalId || this.taskLocalId != taskReassignmentError.taskLocalId || this.ownerId != taskReassignmentError.ownerId) {
            return false;
        }
        return true;
    }

    public final long getOwnerId() {
        return this.ownerId;
    }

    public final long getTaskLocalId() {
        return this.taskLocalId;
    }

    public final long getTaskableLocalId() {
        return this.taskableLocalId;
    }

    public final String getTaskableType() {
        return this.taskableType;
    }

    public int hashCode() {
        // Folds taskableType, taskableLocalId and taskLocalId in order through Builders.hashObject
        // with multiplier 31, then adds ownerId's hash, so it draws on the same four fields that
        // equals compares.
        return Long.hashCode(this.ownerId) + Builders.hashObject(this.taskLocalId, Builders.hashObject(this.taskableLocalId, this.taskableType.hashCode() * 31, 31), 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("TaskReassignmentError(taskableType=").append(this.taskableType).append(", taskableLocalId=");
        builder.append(this.taskableLocalId);
        builder.append(", taskLocalId=");
        builder.append(this.taskLocalId);
        builder.append(", ownerId=");
        return Builders.appendClosing(builder, this.ownerId, ')');
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // The write order is taskableType, taskableLocalId, taskLocalId, ownerId, and it must
        // match the reads in createFromParcel.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.taskableType);
        parcel.writeLong(this.taskableLocalId);
        parcel.writeLong(this.taskLocalId);
        parcel.writeLong(this.ownerId);
    }

    public static final class TaskReassignmentErrorCreator implements Parcelable.Creator {
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates constructor arguments left to right, so the three readLong calls fill
            // taskableLocalId, taskLocalId and ownerId in the order they were written; a null
            // string read back fails the constructor's non-null check.
            return new TaskReassignmentError(parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.readLong());
        }

        public final Object[] newArray(int size) {
            return new TaskReassignmentError[size];
        }
    }
}
