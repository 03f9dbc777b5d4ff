/*
 * Immutable record of one sequence step: action type, nullable property string, delay unit and
 * amount measured from the previous step, and position. MicroOrm binds the annotated fields, and
 * equals, hashCode and toString each cover all five fields, so two steps with equal fields are
 * interchangeable as map keys or set members.
 */
package com.selratia.base.engage;

import org.chalup.microorm.annotations.Column;
import kotlin.jvm.internal.Intrinsics;
import text.StringBuilderHelper;
import app.sequence.model.ActionType;
import app.sequence.model.DelayUnit;
import app.agenda.Builders;

/**
 * Value type for one sequence step; the Column names map each field to its API key.
 */
final class StepData {

    @Column("action_properties")
    private final String actionProperties;

    @Column("action_type")
    private final ActionType actionType;

    @Column("delay_from_previous_step_unit")
    private final DelayUnit delayUnit;

    @Column("delay_from_previous_step")
    private final int delayFromPreviousStep;

    @Column("position")
    private final int position;

    /**
     * actionType and delayUnit are checked for null here; actionProperties and the two ints are
     * stored as given, so negative delays or positions are not rejected.
     */
    public StepData(ActionType actionType, String str, DelayUnit delayUnit, int delayFromPreviousStep, int position) {
        Intrinsics.checkNotNullParameter(actionType, "actionType");
        Intrinsics.checkNotNullParameter(delayUnit, "delayUnit");
        this.actionType = actionType;
        this.actionProperties = str;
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
    public final int hashCode() {
        // Starts from actionType times 31, then folds in actionProperties and delayUnit, each
        // multiplying the running value by 31; delayFromPreviousStep goes through
        // Builders.hashObject with that value and 31, and position's hash is added last.
        int iHashCode = this.actionType.hashCode() * 31;
        String str = this.actionProperties;
        return Integer.hashCode(this.position) + Builders.hashObject(this.delayFromPreviousStep, (this.delayUnit.hashCode() + ((iHashCode + (str == null ? 0 : str.hashCode())) * 31)) * 31, 31);
    }

    @Override
    public final String toString() {
        // Builds StepData(actionType=..., actionProperties=..., delayUnit=...,
        // delayFromPreviousStep=..., position= and hands position and ')' to the helper.
        StringBuilder sb = new StringBuilder("StepData(actionType=");
        sb.append(this.actionType);
        sb.append(", actionProperties=");
        sb.append(this.actionProperties);
        sb.append(", delayUnit=");
        sb.append(this.delayUnit);
        sb.append(", delayFromPreviousStep=");
        sb.append(this.delayFromPreviousStep);
        sb.append(", position=");
        return StringBuilderHelper.appendAndBuild(sb, this.position, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so instanceof matches only StepData itself; null and other types
        // return false.
        if (!(obj instanceof StepData)) {
            return false;
        }
        StepData stepData = (StepData) obj;
        // Enum fields compare by identity, ints by ==, and the string by value.
        return this.actionType == stepData.actionType && Intrinsics.areEqual(this.actionProperties, stepData.actionProperties) && this.delayUnit == stepData.delayUnit && this.delayFromPreviousStep == stepData.delayFromPreviousStep && this.position == stepData.position;
    }
}
