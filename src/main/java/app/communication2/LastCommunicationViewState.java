/*
 * Holds the state of the last-communication filter screen: the chosen attribute, the optional
 * with/without mode and the current DaysValue. All fields are final, so a change means building a
 * new instance, for example through copy. Equality and hashing cover all three fields.
 */
package app.communication2;

import kotlin.jvm.internal.Intrinsics;
import app.filter3.DateFilterMode;
import communication.LastCommunicationAttribute;

public final class LastCommunicationViewState {
    public final DaysValue daysValue;
    public final LastCommunicationAttribute type;
    public final DateFilterMode withWithout;

    public LastCommunicationViewState(LastCommunicationAttribute type, DateFilterMode dateFilterMode, DaysValue daysValue) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.withWithout = dateFilterMode;
        this.daysValue = daysValue;
    }

    // Copies the state, replacing only the values whose bit is set in the mask.
    public static LastCommunicationViewState copy(LastCommunicationViewState state, LastCommunicationAttribute lastCommunicationType, DateFilterMode dateFilterMode, DaysValue daysValue, int mask) {
        // Example: mask 5 (bits 1 and 4) keeps type and daysValue from state and takes the passed
        // dateFilterMode, which may be null. Mask 0 uses all three arguments.
        if ((mask & 1) != 0) {
            lastCommunicationType = state.type;
        }
        if ((mask & 2) != 0) {
            dateFilterMode = state.withWithout;
        }
        if ((mask & 4) != 0) {
            daysValue = state.daysValue;
        }
        // type and daysValue are null-checked only after the mask is applied, so a null argument
        // is accepted for any field whose bit is set.
        Intrinsics.checkNotNullParameter(lastCommunicationType, "type");
        Intrinsics.checkNotNullParameter(daysValue, "daysValue");
        return new LastCommunicationViewState(lastCommunicationType, dateFilterMode, daysValue);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LastCommunicationViewState)) {
            return false;
        }
        LastCommunicationViewState lastCommunicationViewState = (LastCommunicationViewState) obj;
        if (this.type != lastCommunicationViewState.type || this.withWithout != lastCommunicationViewState.withWithout || !Intrinsics.areEqual(this.daysValue, lastCommunicationViewState.daysValue)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = this.type.hashCode() * 31;
        DateFilterMode dateFilterMode = this.withWithout;
        // Combines the fields as (type * 31 + mode) * 31 + daysValue, with a null mode counting as
        // 0.
        return this.daysValue.hashCode() + ((hashCode + (dateFilterMode == null ? 0 : dateFilterMode.hashCode())) * 31);
    }

    public String toString() {
        return "LastCommunicationViewState(type=" + this.type + ", withWithout=" + this.withWithout + ", daysValue=" + this.daysValue + ')';
    }
}
