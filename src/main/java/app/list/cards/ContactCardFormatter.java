/*
 * Maps contact card data to a list card item that shows the display name, a city and country
 * subtitle and the owner's name. apply is the SpecAdjuster half: it sets the spec's projection to
 * the four attributes in contactAttributes. toItem is the mapper half: it reads those attributes
 * back from each CardData. A card without a string display name yields null instead of an item.
 */
package app.list.cards;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCityAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCountryAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactDisplayNameAttribute;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.CardData;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.telderen.Owner;

import app.filters.FilterAttribute;
import app.filters.NoEnrollmentAttributeData;
import app.filters.StringValue;
import app.filters.UserAttributeData;
import app.almetec.QuadeNex;
import app.almetec.SpecAdjuster;

import com.selratia.base.ui.list.CardItemMapper;
import com.selratia.base.ui.list.ListItem;

import filters.CardDataKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

public final class ContactCardFormatter implements CardItemMapper {

    /**
     * Shared instance; the class keeps no state between calls.
     */
    public static final ContactCardFormatter instance = new ContactCardFormatter();
    /**
     * Passed to withProjection in apply; every attribute toItem reads is listed here.
     */
    public static final List<Attribute> contactAttributes = CollectionsKt.listOf(new Attribute[]{
            new Attribute(ContactDisplayNameAttribute.ATTRIBUTE, null, 2, null),
            new Attribute(ContactCityAttribute.ATTRIBUTE, null, 2, null),
            new Attribute(ContactCountryAttribute.ATTRIBUTE, null, 2, null),
            new Attribute(Owner.ATTRIBUTE, null, 2, null)
    });

    @Override
    public ListItem.CardItem toItem(QuadeNex quadeNex, CardData cardData) {
        StringValue displayNameValue = null;
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
        Intrinsics.checkNotNullParameter(cardData, "cardData");

        // Display name is required: any value that is not a StringValue, including null, makes the
        // method return null.
        FilterAttribute.Visitable value = CardDataKt.getAttributeValue(cardData, ContactDisplayNameAttribute.ATTRIBUTE);
        if (value instanceof StringValue) {
            displayNameValue = (StringValue) value;
        }
        if (displayNameValue == null) {
            return null;
        }

        // City is optional: null or NoEnrollmentAttributeData leaves it null, while any other
        // value type throws IllegalArgumentException.
        value = CardDataKt.getAttributeValue(cardData, ContactCityAttribute.ATTRIBUTE);
        String city = null;
        if (value != null) {
            StringValue cityValue;
            if (value instanceof StringValue) {
                cityValue = (StringValue) value;
            } else {
                if (!(value instanceof NoEnrollmentAttributeData)) {
                    throw new IllegalArgumentException();
                }

                cityValue = null;
            }

            if (cityValue != null) {
                city = cityValue.value;
            }
        }

        // Country follows the same optional rule as city.
        value = CardDataKt.getAttributeValue(cardData, ContactCountryAttribute.ATTRIBUTE);
        String country = null;
        if (value != null) {
            StringValue countryValue;
            if (value instanceof StringValue) {
                countryValue = (StringValue) value;
            } else {
                if (!(value instanceof NoEnrollmentAttributeData)) {
                    throw new IllegalArgumentException();
                }

                countryValue = null;
            }

            if (countryValue != null) {
                country = countryValue.value;
            }
        }

        // Owner follows the same rule but expects a UserAttributeData; without one no text style
        // is built.
        value = CardDataKt.getAttributeValue(cardData, Owner.ATTRIBUTE);
        UserAttributeData user = null;
        if (value != null) {
            if (value instanceof UserAttributeData) {
                user = (UserAttributeData) value;
            } else {
                if (!(value instanceof NoEnrollmentAttributeData)) {
                    throw new IllegalArgumentException();
                }
            }
        }

        HybridId hybridId = cardData.getId();
        EntityType entityType = EntityType.CONTACT;
        ListItem.Kind entityKind = ListItem.Kind.COMPANY;

        String content = displayNameValue.value;
        Intrinsics.checkNotNullExpressionValue(content, "mContent");

        // Null or blank parts are dropped before joining, e.g. city "Lyon" with a blank country
        // gives "Lyon", and both missing give an empty string.
        List<String> mCompanyOrLocation = CollectionsKt.listOf(new String[]{city, country});
        ArrayList<String> filtered = new ArrayList<>();
        for (String str : mCompanyOrLocation) {
            if (str != null && !StringsKt.isBlank(str)) {
                filtered.add(str);
            }
        }

        // A limit of -1 means no truncation, so the "..." marker never appears.
        String mSubtitleText = CollectionsKt.joinToString(filtered, ", ", "", "", -1, "...", null);

        ListItem.TextStyle textStyle = null;
        if (user != null) {
            String displayName = user.getName();
            // The owner's name is shown with the SECONDARY text role.
            textStyle = new ListItem.TextStyle(displayName, false, ListItem.TextRole.SECONDARY, 2);
        }

        return new ListItem.CardItem(hybridId, entityType, entityKind, content, null, mSubtitleText, textStyle,  null, null, null , 524176);
    }

    /**
     * Hands contactAttributes to withProjection so the spec carries the values toItem reads.
     */
    @Override
    public QuadeNex apply(QuadeNex quadeNex) {
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
        return SpecAdjuster.Companion.withProjection(quadeNex, contactAttributes);
    }
}
