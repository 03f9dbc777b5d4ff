/*
 * Holds three final sets of custom fields marked as expanded, one each for deal, person and
 * company. Changes go through copy$default, which builds a new instance, so update functions such
 * as AddDealCustomField return a fresh state instead of changing sets in place, and
 * SeldeVanStateHolder keeps the current instance. equals and hashCode compare all three sets, so
 * two states with equal contents are equal.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Intrinsics;
import app.contactedit.di.ContactEditEvent;
import velrafen.VelraFenField;
import app.agenda.Builders;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SeldeVanExtraState {
    public final Set<ContactEditEvent.CustomFieldEvent> expandedAddressCompanyCustomFields;
    public final Set<VelraFenField.CustomField> expandedAddressDealCustomFields;
    public final Set<ContactEditEvent.CustomFieldEvent> expandedAddressPersonCustomFields;

    /**
     * Parameter order is deal, person, company, which differs from the field declaration order;
     * copy$default and the Add* updates pass sets in this order.
     */
    public SeldeVanExtraState(Set<VelraFenField.CustomField> set, Set<ContactEditEvent.CustomFieldEvent> set2, Set<ContactEditEvent.CustomFieldEvent> set3) {
        this.expandedAddressDealCustomFields = set;
        this.expandedAddressPersonCustomFields = set2;
        this.expandedAddressCompanyCustomFields = set3;
    }

    /**
     * Rebuilds the state, taking each set from the arguments unless its mask bit is set, in which
     * case the current value is kept: bit 1 is deal, bit 2 person, bit 4 company. For mask 6 the
     * deal argument is used and person and company are carried over; mask 7 carries over all
     * three.
     */
    public static SeldeVanExtraState copy$default(SeldeVanExtraState seldeVanExtraState, Set linkedHashSet, Set linkedHashSet2, Set linkedHashSet3, int mask) {
        Set set = linkedHashSet;
        if ((mask & 1) != 0) {
            set = seldeVanExtraState.expandedAddressDealCustomFields;
        }
        Set set2 = linkedHashSet2;
        if ((mask & 2) != 0) {
            set2 = seldeVanExtraState.expandedAddressPersonCustomFields;
        }
        Set set3 = linkedHashSet3;
        if ((mask & 4) != 0) {
            set3 = seldeVanExtraState.expandedAddressCompanyCustomFields;
        }
        // Throws a NullPointerException when the source state is null, before the null checks on
        // the chosen sets run.
        seldeVanExtraState.getClass();
        Intrinsics.checkNotNullParameter(set, "expandedAddressDealCustomFields");
        Intrinsics.checkNotNullParameter(set2, "expandedAddressPersonCustomFields");
        Intrinsics.checkNotNullParameter(set3, "expandedAddressCompanyCustomFields");
        return new SeldeVanExtraState(set, set2, set3);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeldeVanExtraState)) {
            return false;
        }
        SeldeVanExtraState other = (SeldeVanExtraState) obj;
        if (!Intrinsics.areEqual(this.expandedAddressDealCustomFields, other.expandedAddressDealCustomFields)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expandedAddressPersonCustomFields, other.expandedAddressPersonCustomFields)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expandedAddressCompanyCustomFields, other.expandedAddressCompanyCustomFields)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the deal, person and company hashes in that order with factor 31: with hashes
        // d, p and c the result is (d*31 + p)*31 + c, and int overflow wraps around.
        return this.expandedAddressCompanyCustomFields.hashCode() + ((this.expandedAddressPersonCustomFields.hashCode() + (this.expandedAddressDealCustomFields.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("SeldeVanExtraState(expandedAddressDealCustomFields=");
        sb2.append(this.expandedAddressDealCustomFields);
        sb2.append(", expandedAddressPersonCustomFields=");
        sb2.append(this.expandedAddressPersonCustomFields);
        sb2.append(", expandedAddressCompanyCustomFields=");
        return Builders.appendClosing(sb2, this.expandedAddressCompanyCustomFields, ')');
    }
}
