/*
 * Immutable value recording which address blocks of the contact form are expanded. It holds three
 * flags, for the main, billing and shipping addresses, and two sets naming expanded address custom
 * fields of the contact and of its sales account. New states are produced with copy, whose bitmask
 * chooses, field by field, whether a value comes from an existing state or from the arguments.
 * equals, hashCode and toString all use the same five fields.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;
import app.contactedit.di.ContactEditEvent;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ContactEditExtraState {
    public final boolean isExpandedAddress;
    public final boolean isExpandedBillingAddress;
    public final boolean isExpandedShippingAddress;
    /**
     * Both sets are stored exactly as passed in, and equals and hashCode read their contents.
     * Changing a set after construction therefore changes the state's hash.
     */
    public final Set<ContactEditEvent.CustomFieldEvent> expandedAddressCustomFields;
    public final Set<ContactEditEvent.SalesAccountCustomFieldEvent> expandedAddressSalesAccountCustomFields;

    public ContactEditExtraState(boolean isExpandedAddress, boolean isExpandedBillingAddress, boolean isExpandedShippingAddress, Set<ContactEditEvent.CustomFieldEvent> expandedAddressCustomFields, Set<ContactEditEvent.SalesAccountCustomFieldEvent> expandedAddressSalesAccountCustomFields) {
        this.isExpandedAddress = isExpandedAddress;
        this.isExpandedBillingAddress = isExpandedBillingAddress;
        this.isExpandedShippingAddress = isExpandedShippingAddress;
        this.expandedAddressCustomFields = expandedAddressCustomFields;
        this.expandedAddressSalesAccountCustomFields = expandedAddressSalesAccountCustomFields;
    }

    // Each set bit in flags keeps the corresponding value of the given state.
    public static ContactEditExtraState copy(ContactEditExtraState state, boolean isExpandedAddress, boolean isExpandedBillingAddress, boolean isExpandedShippingAddress, Set expandedAddressCustomFields, Set expandedAddressSalesAccountCustomFields, int flags) {
        // Worked example with flags = 15 (bits 1, 2, 4 and 8 set): the three booleans and the
        // contact custom-field set come from state. Bit 16 is clear, so the passed sales-account
        // set is used. This is how openAddressPicker replaces only that one set.
        boolean expandedAddress = (flags & 1) != 0 ? state.isExpandedAddress : isExpandedAddress;
        boolean expandedBillingAddress = (flags & 2) != 0 ? state.isExpandedBillingAddress : isExpandedBillingAddress;
        boolean expandedShippingAddress = (flags & 4) != 0 ? state.isExpandedShippingAddress : isExpandedShippingAddress;
        Set customFields = (flags & 8) != 0 ? state.expandedAddressCustomFields : expandedAddressCustomFields;
        Set salesAccountCustomFields = (flags & 16) != 0 ? state.expandedAddressSalesAccountCustomFields : expandedAddressSalesAccountCustomFields;
        // The null checks run after the choice is made. Null may therefore be passed for a set
        // whose bit is set, but a chosen set that is null throws.
        Intrinsics.checkNotNullParameter(customFields, "expandedAddressCustomFields");
        Intrinsics.checkNotNullParameter(salesAccountCustomFields, "expandedAddressSalesAccountCustomFields");

        return new ContactEditExtraState(
                expandedAddress,
                expandedBillingAddress,
                expandedShippingAddress,
                customFields,
                salesAccountCustomFields);
    }

    /**
     * The getters return the stored sets themselves, not copies.
     */
    public final Set<ContactEditEvent.CustomFieldEvent> getExpandedAddressCustomFields() {
        return expandedAddressCustomFields;
    }

    public final Set<ContactEditEvent.SalesAccountCustomFieldEvent> getExpandedAddressSalesAccountCustomFields() {
        return expandedAddressSalesAccountCustomFields;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContactEditExtraState)) {
            return false;
        }
        ContactEditExtraState other = (ContactEditExtraState) o;
        // The booleans are compared first and the sets afterwards. Intrinsics.areEqual compares
        // the sets with equals and accepts nulls.
        if (isExpandedAddress != other.isExpandedAddress) {
            return false;
        }
        if (isExpandedBillingAddress != other.isExpandedBillingAddress) {
            return false;
        }
        if (isExpandedShippingAddress != other.isExpandedShippingAddress) {
            return false;
        }
        if (!Intrinsics.areEqual(expandedAddressCustomFields, other.expandedAddressCustomFields)) {
            return false;
        }
        if (!Intrinsics.areEqual(expandedAddressSalesAccountCustomFields, other.expandedAddressSalesAccountCustomFields)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the three booleans through Builders.hashBoolean with factor 31, then adds each
        // set's hash after another multiplication by 31. It uses the same five fields that equals
        // compares.
        int result = Builders.hashBoolean(Builders.hashBoolean(Boolean.hashCode(isExpandedAddress) * 31, 31, isExpandedBillingAddress), 31, isExpandedShippingAddress);
        int withCustomFields = (expandedAddressCustomFields.hashCode() + result) * 31;
        return expandedAddressSalesAccountCustomFields.hashCode() + withCustomFields;
    }

    @Override
    public final String toString() {
        // Lists the fields in declaration order. The last field and ')' are passed to
        // Builders.appendClosing to finish the string.
        return Builders.appendClosing(new StringBuilder("ContactEditExtraState(isExpandedAddress=").append(isExpandedAddress)
                .append(", isExpandedBillingAddress=").append(isExpandedBillingAddress).append(", isExpandedShippingAddress=").append(isExpandedShippingAddress)
                .append(", expandedAddressCustomFields=").append(expandedAddressCustomFields).append(", expandedAddressSalesAccountCustomFields="),
                expandedAddressSalesAccountCustomFields, ')');
    }
}
