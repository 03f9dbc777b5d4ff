/*
 * Gson target for a task step's action JSON, holding the task content and the task id. Both stay
 * null when their keys are absent. EnrollmentWriter copies them into the task row it inserts for
 * TASK steps. Equality and hashing use both fields.
 */
package app.sequence.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class TaskActionProperties {

    @SerializedName("task_content")
    private String taskContent;

    /**
     * Boxed so a missing or JSON-null "task_id" stays null rather than becoming 0.
     */
    @SerializedName("task_id")
    private Long taskId;

    public final String getTaskContent() {
        return taskContent;
    }

    public final Long getTaskId() {
        return taskId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TaskActionProperties)) return false;
        TaskActionProperties that = (TaskActionProperties) other;
        // areEqual treats two nulls as equal, so two empty instances are equal.
        if (!Intrinsics.areEqual(taskContent, that.taskContent)) return false;
        if (!Intrinsics.areEqual(taskId, that.taskId)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // taskContent is null for JSON that has no task_content.
        int result = taskContent == null ? 0 : taskContent.hashCode();
        // Combined with 31 as the multiplier. Content "a", whose hash is 97, with a null id gives
        // 31 * 97 + 0 = 3007.
        result = 31 * result + (taskId == null ? 0 : taskId.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("TaskActionProperties(taskContent=");
        sb.append(taskContent);
        sb.append(", taskId=");
        sb.append(taskId);
        sb.append(')');
        return sb.toString();
    }
}
