/*
 * Immutable pair of a SequenceStepsState and the ViewAction that produced it, as returned by
 * EnrollmentReducer and read by the selector classes. The state must be non-null while the action
 * may be null, and equality compares both.
 */
package com.selratia.base.engage.enrollment;

import kotlin.jvm.internal.Intrinsics;

public final class StateChange {
    public final SequenceStepsState state;
    public final ViewAction viewAction;

    public StateChange(SequenceStepsState sequenceStepsState, ViewAction viewAction) {
        // A null state throws here; a null viewAction is accepted.
        Intrinsics.checkNotNullParameter(sequenceStepsState, "state");
        this.state = sequenceStepsState;
        this.viewAction = viewAction;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StateChange)) {
            return false;
        }
        StateChange stateChange = (StateChange) obj;
        if (!Intrinsics.areEqual(this.state, stateChange.state)) {
            return false;
        }
        return Intrinsics.areEqual(this.viewAction, stateChange.viewAction);
    }

    public final int hashCode() {
        int iHashCode = this.state.hashCode() * 31;
        ViewAction viewAction = this.viewAction;
        // A null action adds 0 to the hash, matching the null-tolerant equals above.
        return iHashCode + (viewAction == null ? 0 : viewAction.hashCode());
    }

    public final String toString() {
        return "StateChange(state=" + this.state + ", viewAction=" + this.viewAction + ")";
    }
}
