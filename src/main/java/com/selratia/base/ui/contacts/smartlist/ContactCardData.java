/*
 * Parcelable card data for a contact, tagged as the CONTACT searchable type, with accessors that
 * read single contact attributes from the underlying CardData. getSubheader chooses between two
 * candidates: the device-only subheader attribute first, otherwise the company name. The company
 * name is dropped for organisation contacts. Both candidates pass through getSubheaderOptional,
 * which turns a missing or null-valued attribute into absent.
 */
package com.selratia.base.ui.contacts.smartlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.seeker.SearchableDataType;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.CardData;
import com.selratia.base.ui.smartlist.CardViewCardData;

import com.google.common.base.Optional;

import app.filters.FilterAttribute;

import app.attributes3.AttributeFilters;

public class ContactCardData extends CardViewCardData {
    /**
     * Rebuilds the object by reading a CardData from the parcel and wrapping it, so the parcel
     * layout is whatever CardData writes.
     */
    public static final Parcelable.Creator<ContactCardData> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new ContactCardData(new CardData(parcel));
        }

        @Override
        public final Object[] newArray(int i10) {
            return new ContactCardData[i10];
        }
    };

    public ContactCardData(CardData cardData) {
        super(cardData, SearchableDataType.CONTACT);
    }

    private Optional<FilterAttribute.Visitable> getCompanyNameBasedSubheader() {
        Optional<FilterAttribute.Visitable> isOrganisation = getIsOrganisation();
        // The company name is skipped only when the organisation flag is present and extracts to
        // true. An absent flag or a false value falls through to the company name attribute.
        return (isOrganisation.isPresent() && isOrganisation.get().accept(AttributeFilters.propertyExtractor).booleanValue()) ? Optional.<FilterAttribute.Visitable>absent() : getSubheaderOptional(getAttributeData(new Attribute(com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCompanyNameAttribute.ATTRIBUTE)));
    }

    private Optional<FilterAttribute.Visitable> getDeviceOnlyAttributeBasedSubheader() {
        return getSubheaderOptional(getAttributeData(new Attribute(com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactSubheaderDeviceOnlyAttribute.ATTRIBUTE)));
    }

    private Optional<FilterAttribute.Visitable> getSubheaderOptional(FilterAttribute.Visitable visitable) {
        // Returns absent both for a missing attribute and for one whose null-check visitor returns
        // true, so callers never get a present attribute with a null value.
        return (visitable == null || visitable.accept(AttributeFilters.nullCheckVisitor).booleanValue()) ? Optional.<FilterAttribute.Visitable>absent() : Optional.of(visitable);
    }

    public Optional<FilterAttribute.Visitable> getIsOrganisation() {
        return Optional.fromNullable(getAttributeData(new Attribute(com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactIsOrganisationAttribute.ATTRIBUTE)));
    }

    public Optional<FilterAttribute.Visitable> getName() {
        return Optional.fromNullable(getAttributeData(new Attribute(com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactDisplayNameAttribute.ATTRIBUTE)));
    }

    public Optional<FilterAttribute.Visitable> getSubheader() {
        // Optional.or takes an already computed value, so the company-name lookup runs even when
        // the device-only subheader is present. When both exist, the device-only value wins.
        return getDeviceOnlyAttributeBasedSubheader().or(getCompanyNameBasedSubheader());
    }
}
