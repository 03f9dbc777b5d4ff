/*
 * Immutable record of one step in an enrollment: its position and delay in the sequence, the
 * action to run, and how and when that action executed. Fields carry Column names for database
 * rows and SerializedName names for Gson, and action and actionProperties go through
 * JsonStringTypeAdapter. withExecution builds a copy that keeps the step's definition but replaces
 * the execution fields and the enrollment id. equals, hashCode and toString cover all twelve
 * fields and tolerate null in every reference field except delayUnit and actionType.
 */
package app.sequence.model;

import com.selratia.base.util.gson.JsonStringTypeAdapter;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;
import org.chalup.microorm.annotations.Column;
import org.joda.time.DateTime;

public final class EnrollmentStep {
    /**
     * Required: the constructor rejects null, and hashCode calls this field's hashCode directly.
     */
    @Column("action_type")
    @SerializedName("action_type")
    private final ActionType actionType;
    /**
     * Carries only Gson annotations, unlike most fields here, and may be null.
     */
    @SerializedName("action")
    @JsonAdapter(JsonStringTypeAdapter.class)
    private final String action;
    @JsonAdapter(JsonStringTypeAdapter.class)
    @SerializedName("action_properties")
    private final String actionProperties;
    /**
     * Read together with delayUnit; the number alone carries no unit.
     */
    @Column("delay_from_previous_step")
    @SerializedName("delay_from_previous_step")
    private final int delayFromPreviousStep;
    @Column("delay_from_previous_step_unit")
    @SerializedName("delay_from_previous_step_unit")
    private final DelayUnit delayUnit;
    /**
     * Has a column but no serialized name, and withExecution takes a new value for it instead of
     * copying it.
     */
    @Column("enrollment_id")
    private final long enrollmentId;
    /**
     * Nullable like executedAt, status and failureReason: equals compares these null-safely and
     * hashCode counts null as 0.
     */
    @Column("estimated_executed_at")
    private final DateTime estimatedExecutedAt;
    @Column("executed_at")
    private final DateTime executedAt;
    @Column("failure_reason")
    private final AutomatedEmailFailureReason failureReason;
    /**
     * Local row id from the _id column; withExecution copies it, so an updated step keeps the same
     * id.
     */
    @Column("_id")
    private final long localId;
    @Column("position")
    @SerializedName("position")
    private final int position;
    @Column("status")
    private final ExecutionStatus status;

    /**
     * Only delayUnit and actionType are checked for null. Every other reference may be null, and
     * the rest of the class allows for that.
     */
    public EnrollmentStep(long localId, int position, int delayFromPreviousStep, DelayUnit delayUnit, ActionType actionType, String actionProperties, String action, ExecutionStatus status, AutomatedEmailFailureReason failureReason, DateTime executedAt, DateTime estimatedExecutedAt, long enrollmentId) {
        Intrinsics.checkNotNullParameter(delayUnit, "delayUnit");
        Intrinsics.checkNotNullParameter(actionType, "actionType");
        this.localId = localId;
        this.position = position;
        this.delayFromPreviousStep = delayFromPreviousStep;
        this.delayUnit = delayUnit;
        this.actionType = actionType;
        this.actionProperties = actionProperties;
        this.action = action;
        this.status = status;
        this.failureReason = failureReason;
        this.executedAt = executedAt;
        this.estimatedExecutedAt = estimatedExecutedAt;
        this.enrollmentId = enrollmentId;
    }

    /**
     * Compares every field. Enums are compared by reference, which works because each constant has
     * a single instance. Strings and dates use a null-safe equals, so two null dates count as
     * equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnrollmentStep)) {
            return false;
        }
        EnrollmentStep enrollmentStep = (EnrollmentStep) obj;
        if (this.localId != enrollmentStep.localId) {
            return false;
        }
        if (this.position != enrollmentStep.position) {
            return false;
        }
        if (this.delayFromPreviousStep != enrollmentStep.delayFromPreviousStep) {
            return false;
        }
        if (this.delayUnit != enrollmentStep.delayUnit) {
            return false;
        }
        if (this.actionType != enrollmentStep.actionType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionProperties, enrollmentStep.actionProperties)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, enrollmentStep.action)) {
            return false;
        }
        if (this.status != enrollmentStep.status) {
            return false;
        }
        if (this.failureReason != enrollmentStep.failureReason) {
            return false;
        }
        if (!Intrinsics.areEqual(this.executedAt, enrollmentStep.executedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.estimatedExecutedAt, enrollmentStep.estimatedExecutedAt)) {
            return false;
        }
        return this.enrollmentId == enrollmentStep.enrollmentId;
    }

    public final String getAction() {
        return this.action;
    }

    public final String getActionProperties() {
        return this.actionProperties;
    }

    public final ActionType getActionType() {
        return this.actionType;
    }

    /**
     * Folds the fields in constructor order, multiplying the running value by 31 before adding
     * each next hash. The first five fields are combined on this line through Builders.hashObject
     * and nested arithmetic.
     */
    public final int hashCode() {
        int hashCode = (this.actionType.hashCode() + ((this.delayUnit.hashCode() + Builders.hashObject(this.delayFromPreviousStep, Builders.hashObject(this.position, Long.hashCode(this.localId) * 31, 31), 31)) * 31)) * 31;
        String actionProperties = this.actionProperties;
        // i holds estimatedExecutedAt's hash and stays 0 when that date is null, the same rule the
        // lines above apply to each other nullable field.
        int i = 0;
        int hashCode2 = (hashCode + (actionProperties == null ? 0 : actionProperties.hashCode())) * 31;
        String action = this.action;
        int hashCode3 = (hashCode2 + (action == null ? 0 : action.hashCode())) * 31;
        ExecutionStatus status = this.status;
        int hashCode4 = (hashCode3 + (status == null ? 0 : status.hashCode())) * 31;
        AutomatedEmailFailureReason failureReason = this.failureReason;
        int hashCode5 = (hashCode4 + (failureReason == null ? 0 : failureReason.hashCode())) * 31;
        DateTime executedAt = this.executedAt;
        int hashCode6 = (hashCode5 + (executedAt == null ? 0 : executedAt.hashCode())) * 31;
        DateTime estimatedExecutedAt = this.estimatedExecutedAt;
        if (estimatedExecutedAt != null) {
            i = estimatedExecutedAt.hashCode();
        }
        // enrollmentId is added last, with no further multiply by 31.
        return Long.hashCode(this.enrollmentId) + ((hashCode6 + i) * 31);
    }

    /**
     * Keeps localId, position, delay, delayUnit, actionType, actionProperties and action from
     * step, and takes status, failure reason, both times and the enrollment id from the arguments.
     * Passing a null step throws NullPointerException on the first field read. Example: a
     * SCHEDULED step at position 2, passed with COMPLETED and a time, yields a step still at
     * position 2 whose status is COMPLETED and whose executedAt is that time.
     */
    public static EnrollmentStep withExecution(EnrollmentStep step, ExecutionStatus status, AutomatedEmailFailureReason failureReason, DateTime executedAt, DateTime estimatedExecutedAt, long enrollmentId) {
        long localId = step.localId;
        int position = step.position;
        int delayFromPreviousStep = step.delayFromPreviousStep;
        DelayUnit delayUnit = step.delayUnit;
        ActionType actionType = step.actionType;
        String actionProperties = step.actionProperties;
        String action = step.action;
        // Repeats the constructor's null checks on the copied values before the new step is built.
        Intrinsics.checkNotNullParameter(delayUnit, "delayUnit");
        Intrinsics.checkNotNullParameter(actionType, "actionType");
        return new EnrollmentStep(localId, position, delayFromPreviousStep, delayUnit, actionType, actionProperties, action, status, failureReason, executedAt, estimatedExecutedAt, enrollmentId);
    }

    /**
     * Lists all twelve fields as name=value in constructor order; StringBuilder.append prints a
     * null field as "null".
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("EnrollmentStep(localId=");
        sb.append(this.localId);
        sb.append(", position=");
        sb.append(this.position);
        sb.append(", delayFromPreviousStep=");
        sb.append(this.delayFromPreviousStep);
        sb.append(", delayUnit=");
        sb.append(this.delayUnit);
        sb.append(", actionType=");
        sb.append(this.actionType);
        sb.append(", actionProperties=");
        sb.append(this.actionProperties);
        sb.append(", action=");
        sb.append(this.action);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", failureReason=");
        sb.append(this.failureReason);
        sb.append(", executedAt=");
        sb.append(this.executedAt);
        sb.append(", estimatedExecutedAt=");
        sb.append(this.estimatedExecutedAt);
        sb.append(", enrollmentId=");
        return Builders.appendClosing(sb, this.enrollmentId, ')');
    }
}
