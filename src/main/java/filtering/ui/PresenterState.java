/*
 * Snapshot of a filter presenter's state: the list of UI part states plus whether the permissions
 * request has been processed. Equality and hashing cover both fields.
 */
package filtering.ui;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PresenterState {

    public final List<UiPartState> uiPartStates;

    /**
     * The only mutable field. Changing it alters equals and hashCode, so an instance should not be
     * changed while it sits in a hash-based collection.
     */
    public boolean permissionsRequestProcessed;

    public PresenterState(List<UiPartState> uiPartStates, boolean permissionsRequestProcessed) {
        Intrinsics.checkNotNullParameter(uiPartStates, "uiPartStates");
        this.uiPartStates = uiPartStates;
        this.permissionsRequestProcessed = permissionsRequestProcessed;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PresenterState)) {
            return false;
        }
        PresenterState presenterState = (PresenterState) other;
        // List equality goes element by element in order, so the same parts in a different order
        // are unequal.
        if (!Intrinsics.areEqual(this.uiPartStates, presenterState.uiPartStates) || this.permissionsRequestProcessed != presenterState.permissionsRequestProcessed) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.permissionsRequestProcessed) + (this.uiPartStates.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("PresenterState(uiPartStates=");
        sb2.append(this.uiPartStates);
        sb2.append(", permissionsRequestProcessed=");
        sb2.append(this.permissionsRequestProcessed);
        sb2.append(')');
        return sb2.toString();
    }
}
