/*
 * Holds the screen-specific state kept alongside the edit form: an optional flag for keeping the
 * original contact associated, and the set of address custom fields that are currently expanded.
 * Instances are immutable apart from the set they reference. copy builds a new instance that mixes
 * given values with those of an existing state, and VelraFenStateHolder stores and restores it.
 */
package velrafen;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

public final class VelraFenExtraState {
    /**
     * Boxed so that it can be null, and the empty state in VelraFenStateHolder starts with null
     * here.
     */
    public final Boolean keepOriginalContactAssociated;
    public final Set<VelraFenField.CustomField> expandedAddressCustomFields;

    public VelraFenExtraState(
            Boolean keepOriginalContactAssociated, Set<VelraFenField.CustomField> expandedAddressCustomFields) {
        this.keepOriginalContactAssociated = keepOriginalContactAssociated;
        this.expandedAddressCustomFields = expandedAddressCustomFields;
    }

    /**
     * Copies the given state; bit 1 of the mask keeps its contact flag, bit 2 keeps its expanded fields.
     */
    public static VelraFenExtraState copy(VelraFenExtraState state, Boolean keepOriginalContactAssociated,
                                          Set expandedAddressCustomFields, int mask) {
        // With mask 1 the result takes the old contact flag and the new fields. With mask 3 it
        // matches the given state field for field, and with mask 0 the state is ignored entirely.
        Set fields = expandedAddressCustomFields;
        if ((mask & 1) != 0) {
            keepOriginalContactAssociated = state.keepOriginalContactAssociated;
        }
        if ((mask & 2) != 0) {
            fields = state.expandedAddressCustomFields;
        }
        return new VelraFenExtraState(keepOriginalContactAssociated, fields);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VelraFenExtraState)) {
            return false;
        }
        VelraFenExtraState other = (VelraFenExtraState) o;
        if (!Objects.equals(keepOriginalContactAssociated, other.keepOriginalContactAssociated)) {
            return false;
        }
        return Objects.equals(expandedAddressCustomFields, other.expandedAddressCustomFields);
    }

    @Override
    public final int hashCode() {
        int result = keepOriginalContactAssociated == null ? 0 : keepOriginalContactAssociated.hashCode();
        return result * 31 + expandedAddressCustomFields.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("VelraFenExtraState(keepOriginalContactAssociated=")
                .append(keepOriginalContactAssociated)
                .append(", expandedAddressCustomFields=").append(expandedAddressCustomFields)
                .append(')').toString();
    }
}
