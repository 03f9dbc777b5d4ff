/*
 * Builds form field descriptions for a postal address, either as one TextFieldData holding the
 * whole formatted address or as editable street, city, region and postcode fields plus a country
 * TextFieldData. Both methods reject a null identifier or state and return the fields in a list
 * built with listOf.
 */
package com.selratia.base.ui.things.edit.model;

import com.selratia.base.R;
import com.selratia.base.maps.PostalAddress;
import com.selratia.base.util.Country;
import app.customfields.AddressFormatter;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PostalAddressFields {
    /**
     * The text comes from AddressFormatter with a newline as separator; the field is keyed by a
     * FieldKey on the identifier, and the label, state, mandatory flag and message are passed
     * through unchanged.
     */
    public static List singleAddressField(
            final Object identifier,
            PostalAddress address,
            final FieldLabel.StringLabel label,
            final FieldEnabledState state,
            final boolean isMandatory,
            final FieldMessage message) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(state, "state");
        return CollectionsKt.listOf(new FormFieldData.TextFieldData<>(new ViewIdentifier.FieldKey<>(identifier), label, AddressFormatter.formatAddress(address, "\n"), null, null, null, state, isMandatory, message, false, 512));
    }

    public static List addressFields(
            final Object identifier,
            PostalAddress address,
            final FieldEnabledState state,
            final boolean isMandatory,
            final FieldMessage message) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(state, "state");
        // Each part is keyed by an AddressChange pairing the identifier with one AddressPart. Only
        // the street field takes the caller's mandatory flag and message; city, region, postcode
        // and country are always non-mandatory with no message, and a null address leaves every
        // part's text null.
        return CollectionsKt.listOf(new FormFieldData.EditableTextFieldData<>(new ViewIdentifier.AddressChange<>(identifier, ViewIdentifier.AddressChange.AddressPart.STREET), new FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_street_hint),
                address != null ? address.getStreet() : null, InputType.TEXT, DataType.STRING, state, isMandatory, message, EmptyList.INSTANCE), new FormFieldData.EditableTextFieldData<>(new ViewIdentifier.AddressChange<>(identifier, ViewIdentifier.AddressChange.AddressPart.CITY), new FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_city_hint),
                address != null ? address.getCity() : null, InputType.TEXT, DataType.STRING, state, false, null, EmptyList.INSTANCE), new FormFieldData.EditableTextFieldData<>(new ViewIdentifier.AddressChange<>(identifier, ViewIdentifier.AddressChange.AddressPart.REGION), new FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_region_hint),
                address != null ? address.getRegion() : null, InputType.TEXT, DataType.STRING, state, false, null, EmptyList.INSTANCE), new FormFieldData.EditableTextFieldData<>(new ViewIdentifier.AddressChange<>(identifier, ViewIdentifier.AddressChange.AddressPart.ZIP), new FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_zipcode_hint),
                address != null ? address.getPostcode() : null, InputType.TEXT, DataType.STRING, state, false, null, EmptyList.INSTANCE), new FormFieldData.TextFieldData<>(new ViewIdentifier.AddressChange<>(identifier, ViewIdentifier.AddressChange.AddressPart.COUNTRY), new FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_country_hint),
                (address == null || address.getCountry() == null || !Country.countriesByName.containsKey(address.getCountry())) ? null : Country.ofName(address.getCountry()).displayName, null, null, null, state, false, null, false, 544));
    }
}
