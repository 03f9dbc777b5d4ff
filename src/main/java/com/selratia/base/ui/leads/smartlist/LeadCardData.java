/*
 * Wraps a CardData as a lead card tagged SearchableDataType.LEAD and exposes lookups for display
 * name, status and subheader as Optionals. Each lookup is absent when the attribute has no data.
 * CREATOR rebuilds the wrapped CardData from a parcel. The subheader prefers the device-only
 * subheader attribute and falls back to the company name only when that name is not flagged as a
 * company.
 */
package com.selratia.base.ui.leads.smartlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.seeker.SearchableDataType;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.CardData;
import com.selratia.base.ui.smartlist.CardViewCardData;

import app.filters.FilterAttribute;
import app.filters.FilterNodeVisitor;
import app.filters.NameAndCompanyFlag;

import optional.Absent;
import optional.Optional;
import optional.PresentOptional;

public class LeadCardData extends CardViewCardData {
  public static final Parcelable.Creator<LeadCardData> CREATOR = new Parcelable.Creator<LeadCardData>() {
    // Reading reconstructs the CardData from the parcel and wraps it again, so the LEAD type is
    // restored by the constructor rather than read.
    public LeadCardData createFromParcel(Parcel source) {
      return new LeadCardData(new CardData(source));
    }

    public LeadCardData[] newArray(int size) {
      return new LeadCardData[size];
    }
  };
  
  // Company names are only used as a subheader when the attribute does not describe a company itself.
  private static final FilterNodeVisitor<Optional<FilterAttribute.Visitable>> LEAD_SUBHEADER_VISITOR = new FilterNodeVisitor<Optional<FilterAttribute.Visitable>>() {
    @Override
    public final Optional<FilterAttribute.Visitable> visitNode(FilterAttribute.Visitable node) {
      return (Optional<FilterAttribute.Visitable>) (Optional) Absent.INSTANCE;
    }

    @Override
    public final Optional<FilterAttribute.Visitable> visit(NameAndCompanyFlag data) {
      // For example, a company-name attribute flagged isCompany true gives absent and the card
      // hides its subheader, while the same name with the flag false is returned as the subheader
      // itself.
      if (data.isCompany.booleanValue()) {
        return (Optional<FilterAttribute.Visitable>) (Optional) Absent.INSTANCE;
      }
      return new PresentOptional(data);
    }
  };

  public LeadCardData(CardData data) {
    super(data, SearchableDataType.LEAD);
  }

  public Optional<FilterAttribute.Visitable> getDisplayName() {
    // fromNullable turns a missing attribute into absent, so callers test isPresent instead of
    // null.
    return Optional.fromNullable(getAttributeData(new Attribute(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadDisplayNameAttribute.ATTRIBUTE)));
  }

  public Optional<FilterAttribute.Visitable> getLeadStatus() {
    return Optional.fromNullable(getAttributeData(new Attribute(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadStatusAttribute.ATTRIBUTE)));
  }

  public Optional<FilterAttribute.Visitable> getSubheader() {
    // Whenever the device-only subheader has data it wins, and the company name is never
    // consulted.
    FilterAttribute.Visitable primaryAttribute = getAttributeData(new Attribute(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadSubheaderDeviceOnlyAttribute.ATTRIBUTE));
    if (primaryAttribute != null) {
      return new PresentOptional<>(primaryAttribute);
    }
    FilterAttribute.Visitable fallbackVisitor = getAttributeData(new Attribute(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCompanyNameAttribute.ATTRIBUTE));
    // Absent when there is no company name either; otherwise the company-name data goes through
    // the visitor above, which may still return absent.
    return fallbackVisitor == null ? (Optional<FilterAttribute.Visitable>) (Optional) Absent.INSTANCE : fallbackVisitor.accept(LEAD_SUBHEADER_VISITOR);
  }
}
