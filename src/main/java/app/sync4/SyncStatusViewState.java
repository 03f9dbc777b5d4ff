/*
 * An immutable value type with three flags: visibility, error and animation. Five shared constants
 * name common combinations, and equality compares all three fields, so an instance built
 * elsewhere, such as new SyncStatusViewState(true, false, false), equals SHOWN. That is why the
 * list decorator and other callers can compare states with equals instead of by reference.
 * hashCode reads the same fields, and toString prints them as "SyncStatusView(isVisible=…,
 * isError=…, isAnimated=…)".
 */
package app.sync4;

import app.agenda.Builders;
import hashing.HashCodes;

public final class SyncStatusViewState {
    /**
     * Constructor order is isVisible, isError, isAnimated, so HIDDEN_ERROR is invisible yet
     * flagged as an error.
     */
    public static final SyncStatusViewState HIDDEN = new SyncStatusViewState(false, false, false);
    public static final SyncStatusViewState SHOWN_ANIMATED = new SyncStatusViewState(true, false, true);
    public static final SyncStatusViewState SHOWN = new SyncStatusViewState(true, false, false);
    public static final SyncStatusViewState SHOWN_ERROR = new SyncStatusViewState(true, true, false);
    public static final SyncStatusViewState HIDDEN_ERROR = new SyncStatusViewState(false, true, false);
    public final boolean isAnimated;
    public final boolean isError;
    public final boolean isVisible;

    /**
     * Any combination can be built, including ones with no named constant, such as (true, true,
     * true).
     */
    public SyncStatusViewState(boolean isVisible, boolean isError, boolean isAnimated) {
        this.isVisible = isVisible;
        this.isError = isError;
        this.isAnimated = isAnimated;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncStatusViewState)) {
            return false;
        }
        SyncStatusViewState syncStatusViewState = (SyncStatusViewState) obj;
        if (this.isVisible != syncStatusViewState.isVisible) {
            return false;
        }
        if (this.isError != syncStatusViewState.isError) {
            return false;
        }
        return this.isAnimated == syncStatusViewState.isAnimated;
    }

    @Override
    public final int hashCode() {
        // Combines exactly the fields that equals compares, keeping hashing consistent with
        // equality.
        return Boolean.hashCode(this.isAnimated) + HashCodes.hashBoolean(Boolean.hashCode(this.isVisible) * 31, 31, this.isError);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("SyncStatusView(isVisible=");
        sb2.append(this.isVisible);
        sb2.append(", isError=");
        sb2.append(this.isError);
        sb2.append(", isAnimated=");
        // Appends the last flag followed by the closing ')'.
        return Builders.appendBoolean(sb2, this.isAnimated, ')');
    }
}
