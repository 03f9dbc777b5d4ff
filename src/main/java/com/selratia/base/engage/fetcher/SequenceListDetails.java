/*
 * Immutable value type for one sequence summary: its local and remote ids, its name, its total
 * step count, and the first step's action type and delay. MicroOrm fills it from the columns named
 * in the @Column annotations. equals, hashCode and toString cover all seven fields, so two
 * instances built from identical rows compare equal.
 */
package com.selratia.base.engage.fetcher;

import kotlin.jvm.internal.Intrinsics;

import org.chalup.microorm.annotations.Column;
import app.sequence.model.ActionType;
import app.sequence.model.DelayUnit;

public final class SequenceListDetails {

    /**
     * Mapped from the _id column and kept apart from remoteId, which comes from id; swapping the
     * two annotations would silently exchange the values.
     */
    @Column("_id")
    private final long localId;

    @Column("id")
    private final long remoteId;

    @Column("name")
    private final String sequenceName;

    @Column("total_steps")
    private final int stepsCount;

    @Column("first_step_action_type")
    private final ActionType firstStepActionType;

    /**
     * The delay is a bare count that only has meaning together with firstStepDelayUnit.
     */
    @Column("first_step_delay")
    private final int firstStepDelay;

    @Column("first_step_delay_unit")
    private final DelayUnit firstStepDelayUnit;

    public SequenceListDetails(long localId, long remoteId, String sequenceName, int stepsCount,
                               ActionType firstStepActionType, int firstStepDelay,
                               DelayUnit firstStepDelayUnit) {
        // Name, action type and delay unit are rejected with an exception when null; the numeric
        // fields accept any value, including zero or negatives.
        Intrinsics.checkNotNullParameter(sequenceName, "sequenceName");
        Intrinsics.checkNotNullParameter(firstStepActionType, "firstStepActionType");
        Intrinsics.checkNotNullParameter(firstStepDelayUnit, "firstStepDelayUnit");
        this.localId = localId;
        this.remoteId = remoteId;
        this.sequenceName = sequenceName;
        this.stepsCount = stepsCount;
        this.firstStepActionType = firstStepActionType;
        this.firstStepDelay = firstStepDelay;
        this.firstStepDelayUnit = firstStepDelayUnit;
    }

    public final ActionType getFirstStepActionType() {
        return this.firstStepActionType;
    }

    public final int getFirstStepDelay() {
        return this.firstStepDelay;
    }

    public final DelayUnit getFirstStepDelayUnit() {
        return this.firstStepDelayUnit;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final long getRemoteId() {
        return this.remoteId;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity returns true at once; any non-SequenceListDetails argument, null included,
        // fails the instanceof test and returns false. Enum fields are compared by reference,
        // which is correct because each enum constant is a single instance.
        if (this == obj) return true;
        if (!(obj instanceof SequenceListDetails)) return false;
        SequenceListDetails other = (SequenceListDetails) obj;
        boolean localIdEquals = this.localId == other.localId;
        if (!localIdEquals) return false;
        if (this.remoteId != other.remoteId) return false;
        if (!Intrinsics.areEqual(this.sequenceName, other.sequenceName)) return false;
        if (this.stepsCount != other.stepsCount) return false;
        if (this.firstStepActionType != other.firstStepActionType) return false;
        if (this.firstStepDelay != other.firstStepDelay) return false;
        return this.firstStepDelayUnit == other.firstStepDelayUnit;
    }

    public final String getSequenceName() {
        return this.sequenceName;
    }

    public final int getStepsCount() {
        return this.stepsCount;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier fold over the same fields that equals checks, so equal objects hash
        // equally. For example, localId 1 and remoteId 2 give 1*31 + 2 = 33 before the name is
        // added.
        int result = Long.hashCode(this.localId);
        result = result * 31 + Long.hashCode(this.remoteId);
        result = result * 31 + this.sequenceName.hashCode();
        result = result * 31 + Integer.hashCode(this.stepsCount);
        result = result * 31 + this.firstStepActionType.hashCode();
        result = result * 31 + Integer.hashCode(this.firstStepDelay);
        result = result * 31 + this.firstStepDelayUnit.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // Produces text such as SequenceListDetails(localId=1, remoteId=2, sequenceName=X, ...),
        // listing every field in declaration order.
        StringBuilder sb = new StringBuilder("SequenceListDetails(localId=");
        sb.append(this.localId);
        sb.append(", remoteId=");
        sb.append(this.remoteId);
        sb.append(", sequenceName=");
        sb.append(this.sequenceName);
        sb.append(", stepsCount=");
        sb.append(this.stepsCount);
        sb.append(", firstStepActionType=");
        sb.append(this.firstStepActionType);
        sb.append(", firstStepDelay=");
        sb.append(this.firstStepDelay);
        sb.append(", firstStepDelayUnit=");
        sb.append(this.firstStepDelayUnit);
        sb.append(')');
        return sb.toString();
    }
}
