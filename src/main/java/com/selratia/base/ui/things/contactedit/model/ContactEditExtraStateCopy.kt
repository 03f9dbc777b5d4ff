package com.selratia.base.ui.things.contactedit.model

/**
 * Copies the extra state with the address, billing address or shipping address summary expanded;
 * the expanded custom field sets are kept.
 */
fun ContactEditExtraState.copy(
        showCompanyState: Boolean = isExpandedAddress,
        showPersonState: Boolean = isExpandedBillingAddress,
        highlightPrimaryAddress: Boolean = isExpandedShippingAddress
): ContactEditExtraState = ContactEditExtraState(showCompanyState, showPersonState, highlightPrimaryAddress, getExpandedAddressCustomFields(), getExpandedAddressSalesAccountCustomFields())
