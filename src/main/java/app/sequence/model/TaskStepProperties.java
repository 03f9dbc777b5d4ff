/*
 * Row model for the extra task row linked to an enrollment step, mapped to columns by MicroOrm. It
 * holds the step row's local id, the task content and an optional task id. These are the same
 * three columns EnrollmentWriter fills for TASK steps, where the local id comes from a back
 * reference to the step insert. Equality and hashing use all three values.
 */
package app.sequence.model;

import kotlin.jvm.internal.Intrinsics;

import org.chalup.microorm.annotations.Column;

public final class TaskStepProperties {

    /**
     * The local id of the enrollment step row this task row belongs to, not a server id.
     */
    @Column("enrollment_step_local_id")
    private final long enrollmentStepLocalId;

    @Column("task_content")
    private final String taskContent;

    @Column("task_id")
    private final Long taskId;

    /**
     * Unlike TaskActionProperties, task content must be non-null here, while taskId may still be
     * null.
     */
    public TaskStepProperties(long enrollmentStepLocalId, String taskContent, Long taskId) {
        Intrinsics.checkNotNullParameter(taskContent, "taskContent");
        this.enrollmentStepLocalId = enrollmentStepLocalId;
        this.taskContent = taskContent;
        this.taskId = taskId;
    }

    public final long getEnrollmentStepLocalId() {
        return enrollmentStepLocalId;
    }

    public final String getTaskContent() {
        return taskContent;
    }

    public final Long getTaskId() {
        return taskId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TaskStepProperties)) return false;
        TaskStepProperties that = (TaskStepProperties) other;
        // The primitive long is compared by value; the other two fields go through areEqual, which
        // treats two nulls as equal.
        if (enrollmentStepLocalId != that.enrollmentStepLocalId) return false;
        if (!Intrinsics.areEqual(taskContent, that.taskContent)) return false;
        if (!Intrinsics.areEqual(taskId, that.taskId)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the upper and lower 32 bits together, so small ids hash to
        // themselves.
        int result = Long.hashCode(enrollmentStepLocalId);
        // No null check, relying on the constructor's guard. For id 5, content "a" (hash 97) and a
        // null taskId: 31 * 5 + 97 = 252, then 31 * 252 + 0 = 7812.
        result = 31 * result + taskContent.hashCode();
        result = 31 * result + (taskId == null ? 0 : taskId.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TaskStepProperties(enrollmentStepLocalId=");
        sb.append(enrollmentStepLocalId);
        sb.append(", taskContent=");
        sb.append(taskContent);
        sb.append(", taskId=");
        sb.append(taskId);
        sb.append(')');
        return sb.toString();
    }
}
