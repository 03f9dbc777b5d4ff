package com.selratia.base.telderen;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DummyModelAttributeIdentifier;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.TaskAttributeIdentifier;
import com.google.common.collect.ImmutableTable;
import app.filters.FilterableModel;
import filters.FilterScope;
import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import java.util.Objects;

/**
 * Maps smart-filter attribute JSON to attribute identifiers, using a table keyed by filterable
 * model and attribute name.
 */
public final class SmartFilterAttributes {

    /**
     * Row is the model, column is the attribute name. A name may appear under several models, but
     * each (model, name) pair must be unique.
     */
    public static final ImmutableTable<FilterableModel, String, AttributeIdentifier> attributesByModel;

    static {
        // Every model attribute must be listed here to be resolvable by toAttribute; an identifier
        // left out makes FIELD and SMART_ATTRIBUTE lookups for its name fail.
        final Iterable<ModelAttributeIdentifier> modelAttributeIdentifiers = SetsKt.setOf(new ModelAttributeIdentifier[]{
                PrimaryEmail.INSTANCE, Email.INSTANCE, Private.INSTANCE, LastEmailedAt.INSTANCE, CreatedAt.INSTANCE,
                OwnerId.INSTANCE, Location2.LOCATION, LastActivityAt.INSTANCE, LastCalledAt.INSTANCE, Id.INSTANCE,
                LastIncomingActivityAt.INSTANCE, LastIncomingCallAt.INSTANCE, LastIncomingEmailAt.INSTANCE,
                LastIncomingTextAt.LAST_INCOMING_TEXT_AT, LastOutgoingCallAt.LAST_OUTGOING_CALL_AT,
                LastOutgoingEmailAt.LAST_OUTGOING_EMAIL_AT, LastOutgoingTextAt.LAST_OUTGOING_TEXT_AT,
                NumberOfLinkClicksOfLastOutgoingEmail.NUMBER_OF_LINK_CLICKS_OF_LAST_OUTGOING_EMAIL,
                NumberOfOutgoingCallsAfterLastIncomingTouch.NUMBER_OF_OUTGOING_CALLS_AFTER_LAST_INCOMING_TOUCH,
                NumberOfOutgoingEmailsAfterLastIncomingTouch.NUMBER_OF_OUTGOING_EMAILS_AFTER_LAST_INCOMING_TOUCH,
                NumberOfOutgoingTextsAfterLastIncomingTouch.NUMBER_OF_OUTGOING_TEXTS_AFTER_LAST_INCOMING_TOUCH,
                NumberOfOutgoingTouches.INSTANCE, PhoneNumbers.INSTANCE, ReplyRate.INSTANCE, Rating.INSTANCE,
                ResourceId.INSTANCE, ResponseTime.INSTANCE, RecentActivity.INSTANCE, NextTask.NEXT_TASK,
                SalesStage.INSTANCE, CreatorId.INSTANCE, LastContactedAt.INSTANCE, ParentName.INSTANCE,
                NextTaskDueDate.NEXT_TASK_DUE_DATE, NextTaskContent.NEXT_TASK_CONTENT,
                LastOrCompanyName.LAST_OR_COMPANY_NAME,
                DealAttributeIdentifier.DealNameAttribute.INSTANCE,
                DealAttributeIdentifier.DealHotAttribute.INSTANCE,
                DealAttributeIdentifier.DealContactAttribute.INSTANCE,
                DealAttributeIdentifier.DealCompanyAttribute.INSTANCE,
                DealAttributeIdentifier.DealCloseDateAttribute.INSTANCE,
                DealAttributeIdentifier.DealAddedAtAttribute.INSTANCE,
                DealAttributeIdentifier.DealDecimalValueAttribute.INSTANCE,
                DealAttributeIdentifier.DealCurrencyAttribute.INSTANCE,
                DealAttributeIdentifier.DealStageAttribute.INSTANCE,
                DealAttributeIdentifier.DealPipelineIdAttribute.INSTANCE,
                DealAttributeIdentifier.DealProductsAttribute.INSTANCE,
                DealAttributeIdentifier.DealSourceAttribute.INSTANCE,
                DealAttributeIdentifier.DealCreatedAtAttribute.INSTANCE,
                DealAttributeIdentifier.DealLastActivityDateAttribute.INSTANCE,
                DealAttributeIdentifier.DealEstimatedWinLikelihoodAttribute.INSTANCE,
                DealAttributeIdentifier.DealEstimatedCloseDateAttribute.INSTANCE,
                DealAttributeIdentifier.DealLossReasonAttribute.INSTANCE,
                DealAttributeIdentifier.DealUnqualifiedReasonAttribute.INSTANCE,
                DealAttributeIdentifier.DealCityAttribute.INSTANCE,
                DealAttributeIdentifier.DealRegionAttribute.INSTANCE,
                DealAttributeIdentifier.DealCountryAttribute.INSTANCE,
                DealAttributeIdentifier.DealZipAttribute.INSTANCE,
                DealAttributeIdentifier.DealLastStageChangeAtAttribute.INSTANCE,
                DealAttributeIdentifier.DealBookingPeriodStartAtAttribute.INSTANCE,
                DealAttributeIdentifier.DealBookingPeriodEndAtAttribute.INSTANCE,
                DealAttributeIdentifier.DealConsumptionAttribute.INSTANCE,
                DealAttributeIdentifier.DealConsumptionRateAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactDisplayNameAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactNameAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactFirstNameAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactLastNameAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactSubheaderDeviceOnlyAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactTitleAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactCompanyNameAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactParentCompanyNameAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactIsOrganisationAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactCustomerStatusAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactProspectStatusAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactEmailAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactCreatedAtAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactCountryAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactZipAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactStreetAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactRegionAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactCityAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactFaxAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactIndustryAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactWebsiteAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactDescriptionAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactBillingCountryAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactBillingRegionAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactBillingStreetAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactBillingCityAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactBillingZipCodeAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactShippingCountryAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactShippingRegionAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactShippingStreetAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactShippingCityAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactShippingZipCodeAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactLinkedinAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactTwitterAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactFacebookAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactSkypeAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactLastActivityDateAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactPhoneNumbersAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactPermissionsAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactCompanyIdAttribute.INSTANCE,
                ContactAttributeIdentifier.ContactAddressAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadDisplayNameAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadSubheaderDeviceOnlyAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadFirstNameAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadLastNameAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadStatusAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadTitleAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadNameAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadCompanyNameAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadEmailAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadZipAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadStreetAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadRegionAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadCityAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadCountryAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadCreatedAtAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadFaxAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadFacebookAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadIndustryAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadTwitterAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadSourceAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadWebsiteAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadDescriptionAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadPhoneNumbersAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadLinkedinAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadLastActivityDateAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadActiveEnrollmentsAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadFinishedEnrollmentsAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadDaysAwaitingMyResponseAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadDaysWithNoReplyAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadSkypeAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadUnqualifiedReasonAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadOutgoingTextsAfterLastIncomingTouchAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadOutgoingCallsAfterLastIncomingTouchAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadOutgoingEmailsAfterLastIncomingTouchAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadNextEmailAttribute.INSTANCE,
                LeadAttributeIdentifier.LeadNextEmailAccountAttribute.INSTANCE,
                TaskAttributeIdentifier.TaskDueDateAttribute.INSTANCE,
                TaskAttributeIdentifier.TaskHistoricalAttribute.INSTANCE,
                TaskAttributeIdentifier.TaskableTypeAttribute.INSTANCE,
                DummyModelAttributeIdentifier.DateRangeAttribute.INSTANCE,
                DummyModelAttributeIdentifier.DealTagAttribute.INSTANCE,
                DummyModelAttributeIdentifier.LeadTagAttribute.INSTANCE,
                DummyModelAttributeIdentifier.FunnelPipelineAttribute.INSTANCE});

        // Index every model attribute by each model it applies to and by its name.
        ImmutableTable.Builder<FilterableModel, String, AttributeIdentifier> builder = new ImmutableTable.Builder<>();
        // An attribute with several models is entered once per model, so one identifier can fill
        // several rows.
        for (ModelAttributeIdentifier modelAttributeIdentifier : modelAttributeIdentifiers) {
            for (FilterableModel filterableModel : modelAttributeIdentifier.models) {
                // Guava's builder rejects two identifiers with the same model and name when
                // build() runs. That would fail this static initializer and leave the class
                // unusable.
                builder.put(filterableModel, modelAttributeIdentifier.name, modelAttributeIdentifier);
            }
        }

        // The table is immutable, so it can be shared across threads after class initialization.
        attributesByModel = builder.build();
    }

    /**
     * Resolves a JSON attribute for the given model. A leading scope prefix redirects the lookup
     * to that scope's target model and is kept on the result. For example, "p.x" on a model whose
     * entity type has a scope with prefix "p" looks up "x" in the scope's target model.
     */
    public static Attribute toAttribute(final AttributeJson attributeJson, final FilterableModel filterableModel) {
        // A dotted name may start with the prefix of a filter scope of the model.
        FilterScope filterScope = null;
        // Only names containing a dot are checked for a scope. Only the text before the first dot
        // is compared with scope prefixes.
        if (StringsKt.split(attributeJson.getName(), new String[]{"."}, false, 0).size() > 1) {
            String prefix = StringsKt.substringBefore(attributeJson.getName(), ".", attributeJson.getName());
            final EntityType fromFilterableModel = EntityTypeKt.fromFilterableModel(EntityType.Companion, filterableModel);
            for (FilterScope candidate : FilterScope.values()) {
                // A prefix counts only if that scope belongs to this model's entity type; the
                // first matching scope in enum order wins.
                if (Objects.equals(candidate.getPrefix(), prefix) && candidate.getInScopeOf() == fromFilterableModel) {
                    filterScope = candidate;
                    break;
                }
            }
        }

        // A dotted name with no matching scope, such as "next_task.content", is kept whole and
        // looked up as is. If a scope with prefix "next_task" ever matched this model, the name
        // would be split instead.
        String name;
        if (filterScope == null) {
            name = attributeJson.getName();
        } else {
            // Everything after the first dot stays, so further dots remain in the name.
            name = StringsKt.substringAfter(attributeJson.getName(), ".", attributeJson.getName());
        }

        // The lookup falls back to the caller's model when the scope has no target entity type or
        // it maps to no filterable model.
        FilterableModel filterableModel1 = filterableModel;
        if (filterScope != null) {
            final EntityType scopeEntityType = filterScope.getTargetEntityType();
            if (scopeEntityType != null) {
                FilterableModel scopedModel = EntityTypeKt.toFilterableModel(scopeEntityType);
                if (scopedModel != null) {
                    filterableModel1 = scopedModel;
                }
            }
        }
        AttributeJson.Type type = attributeJson.getType();
        switch (type) {
            case FIELD:
            case SMART_ATTRIBUTE: {
                // Built-in attributes must already be in the table for the resolved model and
                // name.
                AttributeIdentifier identifier = attributesByModel.get(filterableModel1, name);
                if (identifier == null) {
                    // An unknown name fails loudly rather than yielding an attribute without an
                    // identifier.
                    throw new IllegalStateException("No attribute found for filterableModel: " + filterableModel + " and attribute: " + attributeJson);
                }
                return new Attribute(identifier, filterScope);
            }
            // Custom fields are not checked against the table; any name is accepted and bound to
            // the resolved model alone.
            case CUSTOM_FIELD: {
                AttributeJson.DataType dataType = attributeJson.getDataType();
                AttributeIdentifier.CustomFieldAttributeIdentifier customFieldAttributeIdentifier = new AttributeIdentifier.CustomFieldAttributeIdentifier(name, dataType, CollectionsKt.listOf(filterableModel1));
                return new Attribute(customFieldAttributeIdentifier, filterScope);
            }
            default:
                // Reached only if a type value is added without a branch here.
                throw new NoWhenBranchMatchedException();
        }
    }
}
