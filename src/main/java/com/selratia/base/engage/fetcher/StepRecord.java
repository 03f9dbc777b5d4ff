/*
 * Package-private row type for one sequence step, filled by MicroOrm from the columns named in its
 * @Column annotations. SequenceStepsQuery consumes it and uses actionType to decide how to decode
 * actionProperties. equals, hashCode and toString cover all five fields.
 */
package com.selratia.base.engage.fetcher;

import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.annotations.Column;
import app.sequence.model.ActionType;
import app.sequence.model.DelayUnit;

final class StepRecord {

    @Column("action_type")
    private final ActionType actionType;

    /**
     * Raw JSON text whose shape depends on actionType; it may be null, since the constructor does
     * not check it.
     */
    @Column("action_properties")
    private final String actionProperties;

    @Column("delay_from_previous_step_unit")
    private final DelayUnit delayUnit;

    /**
     * Only meaningful when paired with delayUnit; it is stored as a plain count.
     */
    @Column("delay_from_previous_step")
    private final int delayFromPreviousStep;

    /**
     * The query sorts by this column, so records arrive in position order.
     */
    @Column("position")
    private final int position;

    public StepRecord(ActionType actionType, String actionProperties, DelayUnit delayUnit, int delayFromPreviousStep, int position) {
        // Only actionType and delayUnit are required to be non-null; actionProperties may be null.
        Intrinsics.checkNotNullParameter(actionType, "actionType");
        Intrinsics.checkNotNullParameter(delayUnit, "delayUnit");
        this.actionType = actionType;
        this.actionProperties = actionProperties;
        this.delayUnit = delayUnit;
        this.delayFromPreviousStep = delayFromPreviousStep;
        this.position = position;
    }

    public final String getActionProperties() {
        return this.actionProperties;
    }

    public final ActionType getActionType() {
        return this.actionType;
    }

    public final int getDelayFromPreviousStep() {
        return this.delayFromPreviousStep;
    }

    public final DelayUnit getDelayUnit() {
        return this.delayUnit;
    }

    public final int getPosition() {
        return this.position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StepRecord)) return false;
        StepRecord other = (StepRecord) obj;
        // Enums compare by reference, and the properties string goes through areEqual, so a null
        // on either side is handled.
        if (this.actionType != other.actionType) return false;
        if (!Intrinsics.areEqual(this.actionProperties, other.actionProperties)) return false;
        if (this.delayUnit != other.delayUnit) return false;
        if (this.delayFromPreviousStep != other.delayFromPreviousStep) return false;
        return this.position == other.position;
    }

    @Override
    public final int hashCode() {
        int result = this.actionType.hashCode();
        result = result * 31;
        String str = this.actionProperties;
        // A null actionProperties contributes 0, matching equals, which treats two nulls as equal.
        result += str == null ? 0 : str.hashCode();
        result = result * 31 + this.delayUnit.hashCode();
        result = result * 31 + Integer.hashCode(this.delayFromPreviousStep);
        return Integer.hashCode(this.position) + result * 31;
    }

    @Override
    public final String toString() {
        // Output is labelled StepDetails rather than StepRecord, so log searches must use that
        // prefix.
        StringBuilder sb = new StringBuilder("StepDetails(actionType=");
        sb.append(this.actionType);
        sb.append(", actionProperties=");
        sb.append(this.actionProperties);
        sb.append(", delayUnit=");
        sb.append(this.delayUnit);
        sb.append(", delayFromPreviousStep=");
        sb.append(this.delayFromPreviousStep);
        sb.append(", position=");
        sb.append(this.position);
        sb.append(')');
        return sb.toString();
    }
}
