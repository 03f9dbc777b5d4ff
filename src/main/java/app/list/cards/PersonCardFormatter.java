/*
 * Maps contact card data to a person or company list card with the display name, the sync state
 * and, for people, a title and company subtitle. apply sets the spec's projection to
 * personAttributes, and toItem then reads those values from each CardData. A card that lacks a
 * string display name or a non-null boolean organisation flag maps to null instead of an item.
 */
package app.list.cards;

import kotlin.collections.SetsKt;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCompanyNameAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactDisplayNameAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactIsOrganisationAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactTitleAttribute;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.CardData;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.telderen.SyncStatus;

import app.filters.BooleanValue;
import app.filters.FilterAttribute;
import app.filters.HybridEntityValue;
import app.filters.NoEnrollmentAttributeData;
import app.filters.StringValue;
import app.almetec.QuadeNex;
import app.almetec.SpecAdjuster;

import com.selratia.base.ui.list.CardItemMapper;
import com.selratia.base.ui.list.ListItem;

import filters.CardDataKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import app.sync4.DetailSyncStateKt;

public final class PersonCardFormatter implements CardItemMapper {

    /**
     * Shared instance; the class keeps no state between calls.
     */
    public static final PersonCardFormatter instance = new PersonCardFormatter();

    /**
     * Handed to withProjection in apply; SyncStatus is listed alongside the four attributes toItem
     * reads by name.
     */
    public static final List<Attribute> personAttributes = CollectionsKt.listOf(new Attribute[]{
            new Attribute(ContactDisplayNameAttribute.ATTRIBUTE, null, 2, null),
            new Attribute(ContactTitleAttribute.ATTRIBUTE, null, 2, null),
            new Attribute(ContactCompanyNameAttribute.ATTRIBUTE, null, 2, null),
            new Attribute(ContactIsOrganisationAttribute.ATTRIBUTE, null, 2, null),
            new Attribute(SyncStatus.ATTRIBUTE, null, 2, null)
    });
    public static final Set<Attribute> nameAttributes =
            SetsKt.setOf(new Attribute(ContactDisplayNameAttribute.ATTRIBUTE, null, 2, null));

    @Override
    public ListItem.CardItem toItem(QuadeNex quadeNex, CardData cardData) {
        StringValue displayNameValue;

        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
        Intrinsics.checkNotNullParameter(cardData, "cardData");

        // Display name and organisation flag are required: any other type, including absence,
        // returns null rather than throwing.
        FilterAttribute.Visitable value = CardDataKt.getAttributeValue(cardData, ContactDisplayNameAttribute.ATTRIBUTE);
        if (value instanceof StringValue) {
            displayNameValue = (StringValue) value;
        } else {
            displayNameValue = null;
        }

        if (displayNameValue == null) {
            return null;
        }

        value = CardDataKt.getAttributeValue(cardData, ContactIsOrganisationAttribute.ATTRIBUTE);
        BooleanValue booleanAttribute;
        if (value instanceof BooleanValue) {
            booleanAttribute = (BooleanValue) value;
        } else {
            booleanAttribute = null;
        }

        boolean isOrg;
        Boolean bool;
        if (booleanAttribute != null) {
            bool = booleanAttribute.value;
        } else {
            bool = null;
        }
        // A BooleanValue whose value is null also returns null.
        if (bool != null) {
            isOrg = bool;
        } else {
            return null;
        }

        // Title is optional: null or NoEnrollmentAttributeData leaves it null, while any other
        // value type throws IllegalArgumentException.
        value = CardDataKt.getAttributeValue(cardData, ContactTitleAttribute.ATTRIBUTE);
        String title = null;
        if (value != null) {
            StringValue titleValue;
            if (value instanceof StringValue) {
                titleValue = (StringValue) value;
            } else {
                if (!(value instanceof NoEnrollmentAttributeData)) {
                    throw new IllegalArgumentException();
                }

                titleValue = null;
            }

            if (titleValue != null) {
                title = titleValue.value;
            }
        }

        // Company name follows the same optional rule, but it is taken from the displayName of a
        // HybridEntityValue rather than a plain string.
        value = CardDataKt.getAttributeValue(cardData, ContactCompanyNameAttribute.ATTRIBUTE);
        String companyName = null;
        if (value != null) {
            HybridEntityValue companyNameValue;
            if (value instanceof HybridEntityValue) {
                companyNameValue = (HybridEntityValue) value;
            } else {
                if (!(value instanceof NoEnrollmentAttributeData)) {
                    throw new IllegalArgumentException();
                }

                companyNameValue = null;
            }

            if (companyNameValue != null) {
                companyName = companyNameValue.displayName;
            }
        }

        HybridId hybridId = cardData.getId();
        EntityType entityType = EntityType.CONTACT;
        ListItem.Kind entityKind;
        // The organisation flag picks the card kind: COMPANY when true, PERSON otherwise.
        if (isOrg) {
            entityKind = ListItem.Kind.COMPANY;
        } else {
            entityKind = ListItem.Kind.PERSON;
        }

        String content = displayNameValue.value;
        Intrinsics.checkNotNullExpressionValue(content, "mContent");
        // Sync state comes from the card's whole data object through toListItemState.
        ListItem.SyncViewState listItemState = DetailSyncStateKt.toListItemState(cardData.getData());

        // Null or blank parts are dropped, e.g. title "CTO" with company "Acme" gives "CTO, Acme",
        // and a company alone gives "Acme".
        List<String> mCompanyOrLocation = CollectionsKt.listOf(new String[]{title, companyName});
        ArrayList<String> companyOrLocationAvailable = new ArrayList<>();
        for (String str : mCompanyOrLocation) {
            if (str != null && !StringsKt.isBlank(str)) {
                companyOrLocationAvailable.add(str);
            }
        }

        // Organisations get no subtitle
        if (isOrg || companyOrLocationAvailable.isEmpty()) {
            // An empty list also becomes null, so a person with neither a title nor a company gets
            // a null subtitle rather than an empty string.
            companyOrLocationAvailable = null;
        }

        String joinToString = null;
        if (companyOrLocationAvailable != null) {
            joinToString =
                    CollectionsKt.joinToString(
                            companyOrLocationAvailable,
                            ", ", "", "", -1, "...", null);
        }

        return new ListItem.CardItem(hybridId, entityType, entityKind, content, listItemState, joinToString, null, null, null, null, 524224);
    }

    @Override
    public QuadeNex apply(QuadeNex quadeNex) {
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
        // Hands personAttributes to withProjection so the spec carries the values toItem reads.
        return SpecAdjuster.Companion.withProjection(quadeNex, personAttributes);
    }
}
