/*
 * Immutable value describing how the map pin is drawn: expanded or not, foot shown, loading, its
 * LocationPickerTarget, and whether an address is known. copy$default derives a new state changing
 * only isExpanded and isLoading, and equals, hashCode and toString cover all five fields.
 */
package app.locationpicker;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import com.selratia.base.ui.LocationPickerTarget;

public final class PinState {
    public final boolean hasAddress;
    public final boolean isExpanded;
    public final boolean isFootShown;
    public final boolean isLoading;
    public final LocationPickerTarget target;

    /**
     * Arguments come in a different order from the fields: hasAddress is last, after target.
     */
    public PinState(boolean isExpanded, boolean isFootShown, boolean isLoading, LocationPickerTarget target, boolean hasAddress) {
        this.isExpanded = isExpanded;
        this.isFootShown = isFootShown;
        this.isLoading = isLoading;
        this.target = target;
        this.hasAddress = hasAddress;
    }

    // Bit 1 keeps the current isExpanded, bit 4 keeps the current isLoading.
    public static PinState copy$default(PinState pinState, boolean isExpanded, boolean isLoading, int mask) {
        // Example: copy$default(s, true, false, 4) sets isExpanded to true and keeps s.isLoading;
        // mask 5 returns a copy equal to s, and mask 0 takes both passed values.
        if ((mask & 1) != 0) {
            isExpanded = pinState.isExpanded;
        }
        boolean expanded = isExpanded;
        // isFootShown, target and hasAddress are always copied unchanged, and mask bit 2 is never
        // checked.
        boolean footShown = pinState.isFootShown;
        if ((mask & 4) != 0) {
            isLoading = pinState.isLoading;
        }
        boolean loading = isLoading;
        LocationPickerTarget target = pinState.target;
        boolean hasAddress = pinState.hasAddress;
        pinState.getClass();
        return new PinState(expanded, footShown, loading, target, hasAddress);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PinState)) {
            return false;
        }
        PinState pinState = (PinState) obj;
        if (this.isExpanded != pinState.isExpanded) {
            return false;
        }
        boolean otherFootShown = pinState.isFootShown;
        boolean footShown = this.isFootShown;
        if (footShown != otherFootShown || this.isLoading != pinState.isLoading || !Intrinsics.areEqual(this.target, pinState.target) || this.hasAddress != pinState.hasAddress) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines all five fields, so states that are equal under equals give the same hash.
        return Boolean.hashCode(this.hasAddress) + ((this.target.hashCode() + Builders.hashBoolean(Builders.hashBoolean(Boolean.hashCode(this.isExpanded) * 31, 31, this.isFootShown), 31, this.isLoading)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PinState(isExpanded=");
        sb.append(this.isExpanded);
        sb.append(", isFootShown=");
        sb.append(this.isFootShown);
        sb.append(", isLoading=");
        sb.append(this.isLoading);
        sb.append(", target=");
        sb.append(this.target);
        sb.append(", hasAddress=");
        // The helper is handed the builder, hasAddress and the closing ')' to finish the text.
        return Builders.appendWithSuffix(sb, this.hasAddress, ')');
    }
}
