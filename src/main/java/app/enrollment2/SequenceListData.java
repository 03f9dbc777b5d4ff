/*
 * Value object for one row of a sequence list: local and remote ids, name, step count, the first
 * step's action type and an optional estimated time for that first step. Name and action type are
 * rejected when null at construction. The estimated time may be null, and equals, hashCode and
 * toString each handle that null through null-safe checks or helpers.
 */
package app.enrollment2;

import app.agenda.Builders;
import app.sequence.model.ActionType;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class SequenceListData {
    public final DateTime estimatedFirstStepExecutionDateTime;
    public final ActionType firstStepActionType;
    public final long localId;
    public final String sequenceName;
    public final long remoteId;
    public final int stepsCount;

    /**
     * The two long ids sit side by side in the argument list, so swapping them still compiles
     * without complaint.
     */
    public SequenceListData(long localId, long remoteId, String sequenceName, int stepsCount, ActionType firstStepActionType, DateTime estimatedFirstStepExecutionDateTime) {
        Intrinsics.checkNotNullParameter(sequenceName, "sequenceName");
        Intrinsics.checkNotNullParameter(firstStepActionType, "firstStepActionType");
        this.localId = localId;
        this.remoteId = remoteId;
        this.sequenceName = sequenceName;
        this.stepsCount = stepsCount;
        this.firstStepActionType = firstStepActionType;
        this.estimatedFirstStepExecutionDateTime = estimatedFirstStepExecutionDateTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SequenceListData)) {
            return false;
        }
        SequenceListData sequenceListData = (SequenceListData) obj;
        if (this.localId != sequenceListData.localId) {
            return false;
        }
        if (this.remoteId != sequenceListData.remoteId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sequenceName, sequenceListData.sequenceName)) {
            return false;
        }
        if (this.stepsCount != sequenceListData.stepsCount) {
            return false;
        }
        // Enum constants are singletons, so reference comparison is exact here.
        if (this.firstStepActionType != sequenceListData.firstStepActionType) {
            return false;
        }
        // This check is null-safe: two rows that both lack an estimated time compare equal on this
        // field.
        return Intrinsics.areEqual(this.estimatedFirstStepExecutionDateTime, sequenceListData.estimatedFirstStepExecutionDateTime);
    }

    @Override
    public final int hashCode() {
        // Folds localId, remoteId, sequenceName, stepsCount and firstStepActionType, in that
        // order, through Builders.hashObject with factor 31. It then multiplies by 31 before the
        // time's hash is added.
        int hashCode = (this.firstStepActionType.hashCode() + Builders.hashObject(this.stepsCount, Builders.hashObject(this.sequenceName, Builders.hashObject(this.remoteId, Long.hashCode(this.localId) * 31, 31), 31), 31)) * 31;
        DateTime dateTime = this.estimatedFirstStepExecutionDateTime;
        // A null estimated time adds 0, which matches equals treating two nulls as equal.
        return hashCode + (dateTime == null ? 0 : dateTime.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("SequenceListData(localId=");
        sb2.append(this.localId);
        sb2.append(", remoteId=");
        sb2.append(this.remoteId);
        sb2.append(", sequenceName=");
        sb2.append(this.sequenceName);
        sb2.append(", stepsCount=");
        sb2.append(this.stepsCount);
        sb2.append(", firstStepActionType=");
        sb2.append(this.firstStepActionType);
        sb2.append(", estimatedFirstStepExecutionDateTime=");
        return Builders.appendClosing(sb2, this.estimatedFirstStepExecutionDateTime, ')');
    }
}
