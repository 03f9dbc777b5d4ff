/*
 * Builds one lookup table of the built-in filter attributes, indexed by filterable model and
 * attribute name, and resolves attribute descriptions read from JSON against it. The static
 * initializer lists the attribute identifiers, then files each one under every model in its models
 * set; the table is fixed once the class is initialized. toAttribute first checks whether a dotted
 * name begins with the prefix of a filter scope belonging to the given model, strips that prefix
 * and may switch to the scope's target model. It then either looks the name up in the table or,
 * for custom fields, creates a new identifier.
 */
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

public final class SmartFilterAttributes {

    /**
     * Row key is the model, column key is the attribute name exactly as stored in the identifier,
     * dots included; one identifier can occupy several rows, one for each model it lists.
     */
    public static final ImmutableTable<FilterableModel, String, AttributeIdentifier> attributesByModel;

    static {
        // setOf keeps the listed order and drops repeated references, so an identifier named twice
        // here is still filed only once per model; a new built-in attribute must be added to this
        // list, otherwise toAttribute cannot find it.
        final Iterable<ModelAttributeIdentifier> modelAttributeIdentifiers = SetsKt.setOf(new ModelAttributeIdentifier[]{
                Actionable.ATTRIBUTE, BatchNotifications.ATTRIBUTE, Permissions.ATTRIBUTE, NumberOfViewsOfLastOutgoingEmail.ATTRIBUTE, LastVisitCreator.ATTRIBUTE,
                Owner.ATTRIBUTE, LocationAttribute.LOCATION, LastVisitDate.ATTRIBUTE, LastVisitSummary.ATTRIBUTE, Geo.ATTRIBUTE,
                DaysAwaitingMyResponse.ATTRIBUTE, LastIncomingCallAt.ATTRIBUTE, LastIncomingEmailAt.ATTRIBUTE,
                LastIncomingTextAt.LAST_INCOMING_TEXT_AT, LastOutgoingCallAt.LAST_OUTGOING_CALL_AT,
                LastOutgoingEmailAt.LAST_OUTGOING_EMAIL_AT, LastOutgoingTextAt.LAST_OUTGOING_TEXT_AT,
                NumberOfLinkClicksOfLastOutgoingEmail.NUMBER_OF_LINK_CLICKS_OF_LAST_OUTGOING_EMAIL,
                NumberOfOutgoingCallsAfterLastIncomingTouch.NUMBER_OF_OUTGOING_CALLS_AFTER_LAST_INCOMING_TOUCH,
                NumberOfOutgoingEmailsAfterLastIncomingTouch.NUMBER_OF_OUTGOING_EMAILS_AFTER_LAST_INCOMING_TOUCH,
                NumberOfOutgoingTextsAfterLastIncomingTouch.NUMBER_OF_OUTGOING_TEXTS_AFTER_LAST_INCOMING_TOUCH,
                DaysSinceLastCommunication.ATTRIBUTE, WithPhoneNumber.ATTRIBUTE, DaysWithNoReply.ATTRIBUTE, LastVisitRepLocationVerificationStatus.ATTRIBUTE,
                PermissionTeam.ATTRIBUTE, DaysSinceLastCommunicationAccount.ATTRIBUTE, LastTalvaVio.ATTRIBUTE, NextTask.NEXT_TASK,
                SyncStatus.ATTRIBUTE, PermissionGroup.ATTRIBUTE, Collaborators.ATTRIBUTE, Tags.ATTRIBUTE,
                NextTaskDueDate.NEXT_TASK_DUE_DATE, NextTaskContent.NEXT_TASK_CONTENT,
                LastOrCompanyName.LAST_OR_COMPANY_NAME,
                DealAttributeIdentifier.DealNameAttribute.ATTRIBUTE,
                DealAttributeIdentifier.DealHotAttribute.ATTRIBUTE,
                DealAttributeIdentifier.DealContactAttribute.ATTRIBUTE,
                DealAttributeIdentifier.DealCompanyAttribute.ATTRIBUTE,
                DealAttributeIdentifier.DealCloseDateAttribute.ATTRIBUTE,
                DealAttributeIdentifier.DealAddedAtAttribute.ATTRIBUTE,
                DealAttributeIdentifier.DealDecimalValueAttribute.ATTRIBUTE,
                DealAttributeIdentifier.DealCurrencyAttribute.ATTRIBUTE,
                DealAttributeIdentifier.DealStageAttribute.ATTRIBUTE,
                DealAttributeIdentifier.DealPipelineIdAttribute.ATTRIBUTE,
                DealAttributeIdentifier.DealProductsAttribute.ATTRIBUTE,
                DealAttributeIdentifier.DealSourceAttribute.ATTRIBUTE,
                DealAttributeIdentifier.DealCreatedAtAttribute.ATTRIBUTE,
                DealAttributeIdentifier.DealLastActivityDateAttribute.ATTRIBUTE,
                DealAttributeIdentifier.DealEstimatedWinLikelihoodAttribute.ATTRIBUTE,
                DealAttributeIdentifier.DealEstimatedCloseDateAttribute.ATTRIBUTE,
                DealAttributeIdentifier.DealLossReasonAttribute.ATTRIBUTE,
                DealAttributeIdentifier.DealUnqualifiedReasonAttribute.ATTRIBUTE,
                DealAttributeIdentifier.DealCityAttribute.ATTRIBUTE,
                DealAttributeIdentifier.DealRegionAttribute.ATTRIBUTE,
                DealAttributeIdentifier.DealCountryAttribute.ATTRIBUTE,
                DealAttributeIdentifier.DealZipAttribute.ATTRIBUTE,
                DealAttributeIdentifier.DealLastStageChangeAtAttribute.ATTRIBUTE,
                DealAttributeIdentifier.DealBookingPeriodStartAtAttribute.ATTRIBUTE,
                DealAttributeIdentifier.DealBookingPeriodEndAtAttribute.ATTRIBUTE,
                DealAttributeIdentifier.DealConsumptionAttribute.ATTRIBUTE,
                DealAttributeIdentifier.DealConsumptionRateAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactDisplayNameAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactNameAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactFirstNameAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactLastNameAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactSubheaderDeviceOnlyAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactTitleAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactCompanyNameAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactParentCompanyNameAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactIsOrganisationAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactCustomerStatusAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactProspectStatusAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactEmailAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactCreatedAtAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactCountryAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactZipAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactStreetAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactRegionAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactCityAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactFaxAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactIndustryAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactWebsiteAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactDescriptionAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactBillingCountryAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactBillingRegionAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactBillingStreetAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactBillingCityAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactBillingZipCodeAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactShippingCountryAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactShippingRegionAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactShippingStreetAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactShippingCityAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactShippingZipCodeAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactLinkedinAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactTwitterAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactFacebookAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactSkypeAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactLastActivityDateAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactPhoneNumbersAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactPermissionsAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactCompanyIdAttribute.ATTRIBUTE,
                ContactAttributeIdentifier.ContactIdAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadDisplayNameAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadSubheaderDeviceOnlyAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadFirstNameAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadLastNameAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadStatusAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadTitleAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadNameAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadCompanyNameAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadEmailAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadZipAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadStreetAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadRegionAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadCityAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadCountryAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadCreatedAtAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadFaxAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadFacebookAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadIndustryAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadTwitterAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadSourceAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadWebsiteAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadDescriptionAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadPhoneNumbersAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadLinkedinAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadLastActivityDateAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadActiveEnrollmentsAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadFinishedEnrollmentsAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadDaysAwaitingMyResponseAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadDaysWithNoReplyAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadSkypeAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadUnqualifiedReasonAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadOutgoingTextsAfterLastIncomingTouchAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadOutgoingCallsAfterLastIncomingTouchAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadOutgoingEmailsAfterLastIncomingTouchAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadNextEmailAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadNextEmailAccountAttribute.ATTRIBUTE,
                TaskAttributeIdentifier.TaskDueDateAttribute.ATTRIBUTE,
                TaskAttributeIdentifier.TaskHistoricalAttribute.ATTRIBUTE,
                TaskAttributeIdentifier.TaskableTypeAttribute.ATTRIBUTE,
                DummyModelAttributeIdentifier.DateRangeAttribute.ATTRIBUTE,
                DummyModelAttributeIdentifier.DealTagAttribute.ATTRIBUTE,
                DummyModelAttributeIdentifier.LeadTagAttribute.ATTRIBUTE,
                DummyModelAttributeIdentifier.FunnelPipelineAttribute.ATTRIBUTE});

        // Index every model attribute by each model it applies to and by its name.
        ImmutableTable.Builder<FilterableModel, String, AttributeIdentifier> builder = new ImmutableTable.Builder<>();
        for (ModelAttributeIdentifier modelAttributeIdentifier : modelAttributeIdentifiers) {
            // An identifier whose models set is empty gets no cell and cannot be reached through
            // the table.
            for (FilterableModel filterableModel : modelAttributeIdentifier.models) {
                // Example: LastOrCompanyName lists LEAD and CONTACT, so it lands in cells (LEAD,
                // last_or_company_name) and (CONTACT, last_or_company_name) but not under DEAL.
                builder.put(filterableModel, modelAttributeIdentifier.name, modelAttributeIdentifier);
            }
        }

        // Guava's builder rejects two cells with the same model and name, so two identifiers
        // sharing both would make build throw and fail class initialization; after this point the
        // table is read-only and can be shared across threads without locking.
        attributesByModel = builder.build();
    }

    /**
     * Turns an attribute description into an Attribute pairing an identifier with the detected
     * filter scope, or null when none applies. The scope, the lookup name and the lookup model are
     * settled in that order, because name and model both depend on the scope. Example: name
     * next_task.content with model DEAL and type FIELD has prefix next_task; if no scope with that
     * prefix is in scope of the deal entity type, the full dotted name is kept and the cell (DEAL,
     * next_task.content) yields the NextTaskContent constant.
     */
    public static Attribute toAttribute(final AttributeJson attributeJson, final FilterableModel filterableModel) {
        // A dotted name may start with the prefix of a filter scope of the model.
        FilterScope filterScope = null;
        // Splitting on dots with no limit gives more than one part only when the name holds a dot,
        // so undotted names skip the scope search entirely.
        if (StringsKt.split(attributeJson.getName(), new String[]{"."}, false, 0).size() > 1) {
            // Takes the text before the first dot, so a.b.c gives the prefix a.
            String prefix = StringsKt.substringBefore(attributeJson.getName(), ".", attributeJson.getName());
            // The model's entity type restricts the search to scopes that apply inside this model;
            // a scope with the right prefix but another inScopeOf is ignored.
            final EntityType fromFilterableModel = EntityTypeKt.fromFilterableModel(EntityType.Companion, filterableModel);
            // Scopes are tried in enum declaration order and the break keeps the first one that
            // matches.
            for (FilterScope candidate : FilterScope.values()) {
                if (Objects.equals(candidate.getPrefix(), prefix) && candidate.getInScopeOf() == fromFilterableModel) {
                    filterScope = candidate;
                    break;
                }
            }
        }

        String name;
        // Without a scope the dotted name is kept whole, which is how entries such as
        // next_task.content are reached; with one, only the text after the first dot is used, so
        // a.b.c becomes b.c.
        if (filterScope == null) {
            name = attributeJson.getName();
        } else {
            name = StringsKt.substringAfter(attributeJson.getName(), ".", attributeJson.getName());
        }

        // The lookup model defaults to the one passed in and is replaced only when the scope names
        // a target entity type that also maps to a filterable model; either conversion giving null
        // leaves the original model in place.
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
        // Only the three listed types are handled; any other value ends in
        // NoWhenBranchMatchedException.
        AttributeJson.Type type = attributeJson.getType();
        switch (type) {
            case FIELD:
            case SMART_ATTRIBUTE: {
                // A null result means no built-in identifier is filed under this model and name,
                // for instance last_or_company_name requested for DEAL.
                AttributeIdentifier identifier = attributesByModel.get(filterableModel1, name);
                if (identifier == null) {
                    // The message names the model passed in, not the possibly redirected lookup
                    // model, together with the whole JSON description.
                    throw new IllegalStateException("No attribute found for filterableModel: " + filterableModel + " and attribute: " + attributeJson);
                }
                // The scope is returned as found, null for unscoped names, alongside the
                // identifier already chosen with it.
                return new Attribute(identifier, filterScope);
            }
            case CUSTOM_FIELD: {
                // Custom fields never come from the table: a fresh identifier is built from the
                // stripped name and the JSON data type, valid only for the single resolved model,
                // and no name check happens here.
                AttributeJson.DataType dataType = attributeJson.getDataType();
                AttributeIdentifier.CustomFieldAttributeIdentifier customFieldAttributeIdentifier = new AttributeIdentifier.CustomFieldAttributeIdentifier(name, dataType, SetsKt.setOf(filterableModel1));
                return new Attribute(customFieldAttributeIdentifier, filterScope);
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
