/*
 * Gson target for a step's action JSON, carrying execution status, a failure reason and two Joda
 * DateTime values. It has no constructor taking values, so any key missing from the JSON leaves
 * its field null. EnrollmentWriter reads the four getters to build the updated step. Equality and
 * hashing cover all four fields.
 */
package app.sequence.model;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

import com.google.gson.annotations.SerializedName;

public final class StepAction {

    /**
     * Null whenever the JSON has no "status" key; nothing here supplies a default.
     */
    @SerializedName("status")
    private ExecutionStatus status;

    @SerializedName("failure_reason")
    private AutomatedEmailFailureReason failureReason;

    @SerializedName("executed_at")
    private DateTime executedAt;

    @SerializedName("estimated_execute_at")
    private DateTime estimatedExecuteAt;

    public final DateTime getEstimatedExecuteAt() {
        return estimatedExecuteAt;
    }

    public final DateTime getExecutedAt() {
        return executedAt;
    }

    public final AutomatedEmailFailureReason getFailureReason() {
        return failureReason;
    }

    public final ExecutionStatus getStatus() {
        return status;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StepAction)) return false;
        StepAction that = (StepAction) other;
        // Status and failure reason are compared by reference, so two nulls are equal.
        if (status != that.status) return false;
        if (failureReason != that.failureReason) return false;
        // Intrinsics.areEqual treats two nulls as equal, otherwise it calls DateTime.equals. That
        // also compares chronology and zone, so the same instant in two time zones is not equal.
        if (!Intrinsics.areEqual(executedAt, that.executedAt)) return false;
        if (!Intrinsics.areEqual(estimatedExecuteAt, that.estimatedExecuteAt)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A null status hashes to 0, as equals accepts a null status.
        int result = status == null ? 0 : status.hashCode();
        // Each field is folded in with the multiplier 31 and null counts as 0, so an instance with
        // all four fields null hashes to 0.
        result = 31 * result + (failureReason == null ? 0 : failureReason.hashCode());
        result = 31 * result + (executedAt == null ? 0 : executedAt.hashCode());
        result = 31 * result + (estimatedExecuteAt == null ? 0 : estimatedExecuteAt.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StepAction(status=");
        sb.append(status);
        sb.append(", failureReason=");
        sb.append(failureReason);
        sb.append(", executedAt=");
        sb.append(executedAt);
        sb.append(", estimatedExecutedAt=");
        sb.append(estimatedExecuteAt);
        sb.append(')');
        return sb.toString();
    }
}
