/*
 * Deal-specific card data: it wraps a CardData tagged with the DEAL searchable type and looks up
 * deal attributes by identifier, returning each one as an Optional. Parceling is left to the
 * superclass, and CREATOR rebuilds the object from a CardData read from the parcel, so both sides
 * depend on the superclass parcel format.
 */
package com.selratia.base.ui.deals.smartlist;

import optional.Absent;
import android.os.Parcel;
import android.os.Parcelable;

import app.attributes3.AttributeFilters;

import com.selratia.base.seeker.SearchableDataType;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.CardData;
import com.selratia.base.ui.smartlist.CardViewCardData;

import app.filters.FilterAttribute;
import app.filters.PipelineStageData;

import optional.Optional;
import optional.PresentOptional;

public class DealCardData extends CardViewCardData {
    /**
     * Rebuilds through new CardData(parcel), which must read back exactly what super.writeToParcel
     * wrote.
     */
    public static final Parcelable.Creator<DealCardData> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            return new DealCardData(new CardData(parcel));
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new DealCardData[size];
        }
    };

    public DealCardData(CardData cardData) {
        super(cardData, SearchableDataType.DEAL);
    }

    @Override // com.selratia.base.ui.smartlist.CardViewCardData, android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public Optional<FilterAttribute.Visitable> getDealName() {
        // Absent when the card has no data for the deal-name attribute.
        return Optional.fromNullable(getAttributeData(new Attribute(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealNameAttribute.ATTRIBUTE, null)));
    }

    public Optional<FilterAttribute.Visitable> getMainEntityName() {
        FilterAttribute.Visitable attributeData = getAttributeData(new Attribute(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCompanyAttribute.ATTRIBUTE, null));
        // Prefers the company; if the company attribute is missing or nullCheckVisitor reports it
        // as null, the contact attribute is returned instead. Example: company present but empty
        // and contact "Ann" gives "Ann", while both missing gives Absent.
        return (attributeData == null || attributeData.accept(AttributeFilters.nullCheckVisitor).booleanValue()) ? Optional.fromNullable(getAttributeData(new Attribute(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealContactAttribute.ATTRIBUTE, null))) : new PresentOptional<>(attributeData);
    }

    public Optional<PipelineStageData> getStageAttributeData() {
        FilterAttribute.Visitable attributeData = getAttributeData(new Attribute(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealStageAttribute.ATTRIBUTE, null));
        // instanceof is also false for null, so both missing and non-stage data give Absent, and
        // fromNullable below never sees null.
        if (!(attributeData instanceof PipelineStageData)) {
            return (Optional<PipelineStageData>) (Optional) Absent.INSTANCE;
        }
        return Optional.fromNullable((PipelineStageData) attributeData);
    }

    public Optional<FilterAttribute.Visitable> isHot() {
        // Returns the raw attribute rather than a boolean; DealCardDataController.isHotDeal turns
        // it into a flag.
        return Optional.fromNullable(getAttributeData(new Attribute(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealHotAttribute.ATTRIBUTE, null)));
    }

    @Override // com.selratia.base.ui.smartlist.CardViewCardData, android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
    }
}
