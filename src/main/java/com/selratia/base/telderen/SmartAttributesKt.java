/*
 * Converts filter attributes to and from AttributeJson and sorts them into custom field, smart
 * attribute or plain field. typeOf decides the type from the attribute's identifier class and from
 * membership in SMART_ATTRIBUTES. toAttributeJson joins that type with the full name and the
 * identifier's data type, and attributeFromJson hands the reverse step to SmartFilterAttributes.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterableModel;
import kotlin.NoWhenBranchMatchedException;

import java.util.Set;

public final class SmartAttributesKt {
    // Model attributes reported with the SMART_ATTRIBUTE type instead of FIELD
    public static final Set<AttributeIdentifier.ModelAttributeIdentifier> SMART_ATTRIBUTES = SetsKt.setOf(new AttributeIdentifier.ModelAttributeIdentifier[]{LastIncomingCallAt.ATTRIBUTE, LastIncomingEmailAt.ATTRIBUTE, LastIncomingTextAt.LAST_INCOMING_TEXT_AT, LastOutgoingCallAt.LAST_OUTGOING_CALL_AT, LastOutgoingEmailAt.LAST_OUTGOING_EMAIL_AT, LastOutgoingTextAt.LAST_OUTGOING_TEXT_AT, DaysSinceLastCommunication.ATTRIBUTE, DaysAwaitingMyResponse.ATTRIBUTE, DaysWithNoReply.ATTRIBUTE, NumberOfLinkClicksOfLastOutgoingEmail.NUMBER_OF_LINK_CLICKS_OF_LAST_OUTGOING_EMAIL, NumberOfOutgoingCallsAfterLastIncomingTouch.NUMBER_OF_OUTGOING_CALLS_AFTER_LAST_INCOMING_TOUCH, NumberOfOutgoingEmailsAfterLastIncomingTouch.NUMBER_OF_OUTGOING_EMAILS_AFTER_LAST_INCOMING_TOUCH, NumberOfOutgoingTextsAfterLastIncomingTouch.NUMBER_OF_OUTGOING_TEXTS_AFTER_LAST_INCOMING_TOUCH, NumberOfViewsOfLastOutgoingEmail.ATTRIBUTE, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadDaysAwaitingMyResponseAttribute.ATTRIBUTE, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadDaysWithNoReplyAttribute.ATTRIBUTE, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadOutgoingCallsAfterLastIncomingTouchAttribute.ATTRIBUTE, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadOutgoingEmailsAfterLastIncomingTouchAttribute.ATTRIBUTE, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadOutgoingTextsAfterLastIncomingTouchAttribute.ATTRIBUTE});

    /**
     * Holds only DaysSinceLastCommunicationAccount.ATTRIBUTE; typeOf does not read this set.
     */
    public static final Set<AttributeIdentifier> ACCOUNT_IDENTIFIERS = SetsKt.setOf(DaysSinceLastCommunicationAccount.ATTRIBUTE);

    public static final AttributeJson.Type typeOf(Attribute attribute) {
        Intrinsics.checkNotNullParameter(attribute, "<this>");
        AttributeIdentifier identifier = attribute.getIdentifier();
        // Custom fields are checked first and never reach the SMART_ATTRIBUTES lookup.
        if (identifier instanceof AttributeIdentifier.CustomFieldAttributeIdentifier) {
            return AttributeJson.Type.CUSTOM_FIELD;
        }
        // An identifier that is neither a custom field nor a model identifier throws
        // NoWhenBranchMatchedException instead of getting a default type.
        if (!(identifier instanceof AttributeIdentifier.ModelAttributeIdentifier)) {
            throw new NoWhenBranchMatchedException();
        }
        // Membership depends on the identifier's equals. For example LastIncomingCallAt.ATTRIBUTE
        // gives SMART_ATTRIBUTE, while Tags.ATTRIBUTE is not in the set and gives FIELD.
        return SMART_ATTRIBUTES.contains(attribute.getIdentifier()) ? AttributeJson.Type.SMART_ATTRIBUTE : AttributeJson.Type.FIELD;
    }

    public static final Attribute attributeFromJson(AttributeJson attributeJson, FilterableModel filterableModel) {
        Intrinsics.checkNotNullParameter(attributeJson, "<this>");
        Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
        // The filterableModel is passed through unchanged, so the same JSON can turn into
        // different attributes for different models.
        return SmartFilterAttributes.toAttribute(attributeJson, filterableModel);
    }

    public static final AttributeJson toAttributeJson(Attribute attribute) {
        Intrinsics.checkNotNullParameter(attribute, "<this>");
        // typeOf runs first, so an unsupported identifier class throws before any JSON object is
        // built.
        return new AttributeJson(typeOf(attribute), attribute.getFullName(), attribute.getIdentifier().getDataType());
    }
}
