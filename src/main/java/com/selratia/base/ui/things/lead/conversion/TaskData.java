/*
 * Immutable value holding a task's description and an optional due date-time and alert time,
 * carried through an Android Parcel. Each nullable Long is written as an int flag, 0 for null and
 * 1 otherwise, followed by the long only when it is present. TaskDataCreator reads the
 * description, then each flag and its optional long, in the same order.
 */
package com.selratia.base.ui.things.lead.conversion;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

public final class TaskData implements Parcelable {

    public static final Parcelable.Creator<TaskData> CREATOR = new TaskDataCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only description must be non-null; either Long may be null.
     */
    public TaskData(final String description, final Long dueDateTime, final Long alertTime) {
        Intrinsics.checkNotNullParameter(description, "description");

        this.description = description;
        this.dueDateTime = dueDateTime;
        this.alertTime = alertTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TaskData)) {
            return false;
        }
        TaskData data = (TaskData) o;
        if (!Intrinsics.areEqual(description, data.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(dueDateTime, data.dueDateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(alertTime, data.alertTime)) {
            return false;
        }
        return true;
    }

    public final Long getAlertTime() {
        return alertTime;
    }

    public final String getDescription() {
        return description;
    }

    public final Long getDueDateTime() {
        return dueDateTime;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination with null counted as 0; for example, description "a"
        // (hash 97) with both times null gives (97 * 31 + 0) * 31 + 0 = 93217.
        int descriptionHash = description.hashCode() * 31;
        Long dueDateTime = this.dueDateTime;
        int partial = (descriptionHash + (dueDateTime == null ? 0 : dueDateTime.hashCode())) * 31;
        Long alertTime = this.alertTime;
        return partial + (alertTime != null ? alertTime.hashCode() : 0);
    }

    @Override
    public String toString() {
        return Builders.appendAndClose(new StringBuilder("TaskData(description=").append(description)
                .append(", dueDateTime=").append(dueDateTime).append(", alertTime="), alertTime, ')');
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");

        out.writeString(description);
        Long dueDateTime = this.dueDateTime;
        // The flag tells the reader whether a long follows, since writeLong takes only a primitive
        // and cannot record null.
        if (dueDateTime == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(dueDateTime);
        }

        Long it = alertTime;
        if (it == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(it);
        }

    }

    private final String description;
    private final Long dueDateTime;
    private final Long alertTime;

    /**
     * Rebuilds TaskData in the exact order writeToParcel wrote it.
     */
    public static final class TaskDataCreator implements Parcelable.Creator {
         @Override
         public final Object createFromParcel(Parcel parcel) {
             Intrinsics.checkNotNullParameter(parcel, "parcel");

             String description = parcel.readString();
             // Any nonzero flag counts as present, which covers the 1 written by writeToParcel.
             Long dueDateTime = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
             // The alert flag and value are read last, after the due date, matching the write
             // order.
             return new TaskData(description, dueDateTime, parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null);
         }

         @Override
         public final Object[] newArray(int size) {
             return new TaskData[size];
         }
    }
}
