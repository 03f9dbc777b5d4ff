/*
 * A Parcelable wrapper around a CardData. It exposes the card's attribute data, filtering data and
 * permissions, plus a HybridUri built from the card id and searchable type at construction. The
 * map getters either return immutable copies or look values up directly in the card's data map.
 * Parceling writes only the wrapped CardData. Subclasses supply the concrete type.
 */
package com.selratia.base.ui.smartlist;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.filters.FilterAttribute;
import app.cards.attributes.CardAttribute;
import app.cards2.AttributeCardSpecProvider;
import app.attributes3.FilteringData;
import filters.CardAttributeKind;
import app.contacts.dialog.MatchPredicate;

import com.selratia.base.permissions.ParcelableActionsSet;
import com.selratia.base.permissions.PermissionCheck;
import com.selratia.base.seeker.SearchableDataType;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.CardData;
import com.selratia.base.smartlists.HybridUri;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import com.google.common.base.MoreObjects;

public abstract class CardViewCardData implements Parcelable {
    private final CardData mCardData;
    /**
     * Built once in the constructor. getUri and getAction delegate to it.
     */
    private HybridUri mHybridUri;

    public CardViewCardData(CardData cardData, SearchableDataType searchableDataType) {
        this.mCardData = cardData;
        this.mHybridUri = new HybridUri(cardData.getId(), searchableDataType);
    }

    public static boolean isListAttribute(AttributeCardSpecProvider attributeCardSpecProvider, Attribute attribute) {
        return isListAttributeCheck(attributeCardSpecProvider, attribute);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String getAction() {
        return this.mHybridUri.getAction();
    }

    public ImmutableMap<Attribute, FilteringData> getAdditionalFilteringData() {
        // copyOf returns a snapshot, so later changes to the card's map are not seen. It throws on
        // null keys or values.
        return ImmutableMap.copyOf(this.mCardData.getAdditionalFilteringData());
    }

    public final FilterAttribute.Visitable getAttributeData(Attribute attribute) {
        // A direct map lookup that gives null when the card holds no data for the attribute.
        return this.mCardData.getData().get(attribute);
    }

    public HybridUri getHybridUri() {
        return this.mHybridUri;
    }

    public final ImmutableMap<Attribute, FilterAttribute.Visitable> getListAttributes(AttributeCardSpecProvider attributeCardSpecProvider) {
        // Keeps only the keys that MatchPredicate(1, provider) accepts, then copies the result
        // into an immutable snapshot.
        return ImmutableMap.copyOf(Maps.filterKeys(this.mCardData.getData(), new MatchPredicate(1, attributeCardSpecProvider)));
    }

    public PermissionCheck getPermissionsPack() {
        // Falls back to ParcelableActionsSet.EMPTY when the card has no permissions pack, so
        // callers never get null.
        return MoreObjects.firstNonNull(this.mCardData.getPermissionsPack(), ParcelableActionsSet.EMPTY);
    }

    public Uri getUri() {
        return this.mHybridUri.getUri();
    }

    public boolean isEmpty() {
        // True when the card's data map has no entries, whatever the filtering data holds.
        return this.mCardData.getData().isEmpty();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        this.mCardData.writeToParcel(parcel, i);
    }

    private static boolean isListAttributeCheck(AttributeCardSpecProvider attributeCardSpecProvider, Attribute attribute) {
        // A spec that is neither a Lookup nor a Group counts as a list attribute. A null spec
        // fails with a NullPointerException at getClass.
        CardAttribute visitableSpecFor = attributeCardSpecProvider.specFor(attribute);
        visitableSpecFor.getClass();
        return !(visitableSpecFor instanceof CardAttributeKind.Lookup) && !(visitableSpecFor instanceof CardAttributeKind.Group);
    }
}
