/*
 * Value object for one step of an enrollment, mapped by MicroOrm from the annotated columns and
 * produced in lists by EnrollmentStepsLoader. actionType, status and delayFromPreviousStepUnit
 * must be non-null, while failureReason, executedAt and estimatedExecutedAt may be null. equals
 * and hashCode cover all nine fields, which is what lets EnrollmentStepFetcher drop a reload that
 * yields an equal list, since list equality compares elements with equals.
 */
package com.selratia.base.engage.fetcher;

import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.annotations.Column;
import app.sequence.model.ActionType;
import app.sequence.model.DelayUnit;
import app.sequence.model.ExecutionStatus;
import app.sequence.model.AutomatedEmailFailureReason;
import app.agenda.Builders;

import org.joda.time.DateTime;

public final class EnrollmentStepData {

    @Column("_id")
    private final long localId;

    @Column("position")
    private final int position;
    @Column("action_type")
    private final ActionType actionType;
    @Column("status")
    private final ExecutionStatus status;

    /**
     * May be null; null is one of the compared values in equals, and it hashes as 0.
     */
    @Column("failure_reason")
    private final AutomatedEmailFailureReason failureReason;

    /**
     * Both timestamps may be null, and the constructor checks neither; equals compares them
     * through Intrinsics.areEqual.
     */
    @Column("executed_at")
    private final DateTime executedAt;

    @Column("estimated_executed_at")
    private final DateTime estimatedExecutedAt;

    /**
     * Together with the unit below, this gives the delay relative to the previous step; the unit
     * is required, but the amount is a plain int with no range check.
     */
    @Column("delay_from_previous_step")
    private final int delayFromPreviousStep;

    @Column("delay_from_previous_step_unit")
    private final DelayUnit delayFromPreviousStepUnit;

    public EnrollmentStepData(long localId, int position, ActionType actionType, ExecutionStatus status, AutomatedEmailFailureReason failureReason, DateTime executedAt, DateTime estimatedExecutedAt, int delayFromPreviousStep, DelayUnit delayFromPreviousStepUnit) {
        // These three are the fields whose hashCode is called directly, so checking them here
        // turns a later failure inside hashCode into one at construction.
        Intrinsics.checkNotNullParameter(actionType, "actionType");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(delayFromPreviousStepUnit, "delayFromPreviousStepUnit");
        this.localId = localId;
        this.position = position;
        this.actionType = actionType;
        this.status = status;
        this.failureReason = failureReason;
        this.executedAt = executedAt;
        this.estimatedExecutedAt = estimatedExecutedAt;
        this.delayFromPreviousStep = delayFromPreviousStep;
        this.delayFromPreviousStepUnit = delayFromPreviousStepUnit;
    }

    public final ActionType getActionType() {
        return this.actionType;
    }

    public final int getDelayFromPreviousStep() {
        return this.delayFromPreviousStep;
    }

    public final DelayUnit getDelayFromPreviousStepUnit() {
        return this.delayFromPreviousStepUnit;
    }

    public final DateTime getEstimatedExecutedAt() {
        return this.estimatedExecutedAt;
    }

    public final DateTime getExecutedAt() {
        return this.executedAt;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof EnrollmentStepData)) {
            return false;
        }
        EnrollmentStepData enrollmentStepData = (EnrollmentStepData) object;
        // Enum fields are compared by reference, so a step with a null failureReason equals only
        // another step whose failureReason is also null.
        if (this.localId != enrollmentStepData.localId || this.position != enrollmentStepData.position || this.actionType != enrollmentStepData.actionType || this.status != enrollmentStepData.status || this.failureReason != enrollmentStepData.failureReason || !Intrinsics.areEqual(this.executedAt, enrollmentStepData.executedAt) || !Intrinsics.areEqual(this.estimatedExecutedAt, enrollmentStepData.estimatedExecutedAt) || this.delayFromPreviousStep != enrollmentStepData.delayFromPreviousStep || this.delayFromPreviousStepUnit != enrollmentStepData.delayFromPreviousStepUnit) {
            return false;
        }
        return true;
    }

    public final AutomatedEmailFailureReason getFailureReason() {
        return this.failureReason;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final int getPosition() {
        return this.position;
    }

    @Override
    public final int hashCode() {
        // The chain starts from Long.hashCode(localId) times 31, folds in position, then adds and
        // multiplies by 31 for actionType, status, failureReason, executedAt and
        // estimatedExecutedAt in turn, counting each null as 0. delayFromPreviousStep is folded
        // through Builders.hashObject, and the unit's hash is added last without a final multiply.
        int localIdHash = Long.hashCode(this.localId) * 31;
        int actionTypeHash = (this.actionType.hashCode() + Builders.hashObject(this.position, localIdHash, 31)) * 31;
        int statusHash = (this.status.hashCode() + actionTypeHash) * 31;
        AutomatedEmailFailureReason failureReason = this.failureReason;
        int failureReasonHash = (statusHash + (failureReason == null ? 0 : failureReason.hashCode())) * 31;
        DateTime dateTime = this.executedAt;
        int executedAtHash = (failureReasonHash + (dateTime == null ? 0 : dateTime.hashCode())) * 31;
        DateTime dateTime2 = this.estimatedExecutedAt;
        int result = (this.delayFromPreviousStepUnit.hashCode() + Builders.hashObject(this.delayFromPreviousStep, (executedAtHash + (dateTime2 != null ? dateTime2.hashCode() : 0)) * 31, 31));
        return result;
    }

    public final ExecutionStatus getStatus() {
        return this.status;
    }

    @Override
    public final String toString() {
        // Plain concatenation lists all nine fields in declaration order; null fields print as
        // null.
        return "EnrollmentStepData(localId=" + this.localId + ", position=" + this.position + ", actionType="
                + this.actionType + ", status=" + this.status + ", failureReason=" + this.failureReason
                + ", executedAt=" + this.executedAt + ", estimatedExecutedAt=" + this.estimatedExecutedAt
                + ", delayFromPreviousStep=" + this.delayFromPreviousStep + ", delayFromPreviousStepUnit="
                + this.delayFromPreviousStepUnit + ")";
    }
}
