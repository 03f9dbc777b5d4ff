/*
 * Immutable value holding the lead form's extra UI state: whether the address section is expanded
 * and which address custom fields are expanded. copy builds a new instance and takes each field
 * either from its arguments or, per mask bit, from an existing state. equals and hashCode cover
 * both fields, so states with equal contents match.
 */
package app.lead.edit;

import kotlin.jvm.internal.Intrinsics;
import galsara.GalsaRaEvent;

import java.util.LinkedHashSet;
import java.util.Set;

public final class GalsaRaExtraState {

    public final Set<GalsaRaEvent.CustomFieldEvent> expandedAddressCustomFields;

    public final boolean isExpandedAddress;

    public GalsaRaExtraState(boolean isExpandedAddress, Set<GalsaRaEvent.CustomFieldEvent> expandedAddressCustomFields) {
        this.isExpandedAddress = isExpandedAddress;
        this.expandedAddressCustomFields = expandedAddressCustomFields;
    }

    // Mask bit 0x1 takes isExpandedAddress and bit 0x2 takes the custom fields from the given state.
    public static GalsaRaExtraState copy(GalsaRaExtraState state, boolean isExpandedAddress, Set expandedAddressCustomFields, int mask) {
        Set customFields = expandedAddressCustomFields;
        // Example: mask 3 takes both fields from state and ignores the passed values; mask 0 uses
        // only the arguments; mask 2 keeps the passed flag but the state's set.
        if ((mask & 1) != 0) {
            isExpandedAddress = state.isExpandedAddress;
        }
        if ((mask & 2) != 0) {
            customFields = state.expandedAddressCustomFields;
        }
        // The chosen set must be non-null, whether it came from the argument or from state.
        Intrinsics.checkNotNullParameter(customFields, "expandedAddressCustomFields");
        return new GalsaRaExtraState(isExpandedAddress, customFields);
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof GalsaRaExtraState)) {
            return false;
        }
        boolean otherIsExpandedAddress = ((GalsaRaExtraState)other).isExpandedAddress;
        if(this.isExpandedAddress != otherIsExpandedAddress) {
            return false;
        }
        if(!Intrinsics.areEqual(this.expandedAddressCustomFields, ((GalsaRaExtraState)other).expandedAddressCustomFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Set hash plus 31 times the boolean's hash; both fields also decide equals, so equal
        // states hash alike.
        return this.expandedAddressCustomFields.hashCode() + Boolean.hashCode(this.isExpandedAddress) * 31;
    }

    @Override
    public String toString() {
        return "GalsaRaExtraState(isExpandedAddress=" + this.isExpandedAddress + ", expandedAddressCustomFields=" + this.expandedAddressCustomFields + ")";
    }
}
