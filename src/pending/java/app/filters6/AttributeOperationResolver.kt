package app.filters6

import com.selratia.base.telderen.Actionable
import com.selratia.base.telderen.Attribute
import com.selratia.base.telderen.AttributeIdentifier
import com.selratia.base.telderen.AttributeJson.DataType
import com.selratia.base.telderen.AttributeIdentifier.Entity.Contact.ContactCityAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Contact.ContactCompanyNameAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Contact.ContactCountryAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Contact.ContactCreatedAtAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Contact.ContactCustomerStatusAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Contact.ContactEmailAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Contact.ContactIsOrganisationAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Contact.ContactLastActivityDateAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Contact.ContactParentCompanyNameAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Contact.ContactPhoneNumbersAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Contact.ContactProspectStatusAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Contact.ContactRegionAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Contact.ContactTitleAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Contact.ContactZipAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Deal.DealAddedAtAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Deal.DealCityAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Deal.DealCloseDateAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Deal.DealCompanyAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Deal.DealContactAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Deal.DealCountryAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Deal.DealCurrencyAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Deal.DealDecimalValueAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Deal.DealEstimatedCloseDateAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Deal.DealEstimatedWinLikelihoodAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Deal.DealHotAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Deal.DealLastActivityDateAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Deal.DealLastStageChangeAtAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Deal.DealLossReasonAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Deal.DealProductsAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Deal.DealRegionAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Deal.DealSourceAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Deal.DealStageAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Deal.DealZipAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Lead.LeadActiveEnrollmentsAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Lead.LeadCityAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Lead.LeadCompanyNameAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Lead.LeadCountryAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Lead.LeadCreatedAtAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Lead.LeadEmailAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Lead.LeadFinishedEnrollmentsAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Lead.LeadLastActivityDateAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Lead.LeadNameAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Lead.LeadNextEmailAccountAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Lead.LeadNextEmailAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Lead.LeadPhoneNumbersAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Lead.LeadRegionAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Lead.LeadSourceAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Lead.LeadStatusAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Lead.LeadTitleAttribute
import com.selratia.base.telderen.AttributeIdentifier.Entity.Lead.LeadZipAttribute
import com.selratia.base.telderen.BatchNotifications
import com.selratia.base.telderen.Collaborators
import com.selratia.base.telderen.DaysSinceLastCommunication
import com.selratia.base.telderen.DaysSinceLastCommunicationAccount
import com.selratia.base.telderen.LastOutgoingCallAt
import com.selratia.base.telderen.LastOutgoingEmailAt
import com.selratia.base.telderen.LastVisitCreator
import com.selratia.base.telderen.LastVisitDate
import com.selratia.base.telderen.LastTalvaVio
import com.selratia.base.telderen.LastVisitRepLocationVerificationStatus
import com.selratia.base.telderen.LastVisitSummary
import com.selratia.base.telderen.Location2
import com.selratia.base.telderen.NextTask
import com.selratia.base.telderen.NextTaskContent
import com.selratia.base.telderen.NextTaskDueDate
import com.selratia.base.telderen.Owner
import com.selratia.base.telderen.PermissionGroup
import com.selratia.base.telderen.PermissionTeam
import com.selratia.base.telderen.Tags

/**
 * Maps each filterable attribute to the factory that turns the user's selection into a filter
 * operation.
 */
class AttributeOperationResolver: FilterFactoryProvider {

    /**
     * Throws IllegalStateException for any attribute not listed, so a new attribute needs a branch
     * here before it can be filtered.
     */
    override fun forAttribute(attribute: Attribute): FilterFactory {
        // Branches are tried in order and the first match wins, so the custom field type check
        // runs before the key comparisons below.
        return when (val identifier = attribute.identifier) {
            is AttributeIdentifier.CustomFieldAttributeIdentifier -> when(identifier.dataType3) {
                DataType.LIST ->
                    IdSetOperationFactory(attribute)

                DataType.STRING ->
                    StringListOperationFactory(attribute)

                DataType.MULTI_SELECT_LIST ->
                    MultiSelectOperationFactory(attribute)

                DataType.INTEGER ->
                    IntegerRangeFilterFactory(attribute)

                DataType.DATE ->
                    DateRangeOperationFactory(attribute)

                DataType.BOOLEAN ->
                    BooleanEqualsOperationProvider(attribute)

                else -> throw IllegalStateException("Unsupported DataType: $attribute")
            }

            // Actionable uses the inverting null check, where a selected true means the attribute
            // is set.
            Actionable.ATTRIBUTE ->
                IsNullOperationProvider(attribute)

            Tags.ATTRIBUTE ->
                StringsOperationFactory(attribute)

            Collaborators.ATTRIBUTE,
            PermissionTeam.ATTRIBUTE,
            PermissionGroup.ATTRIBUTE,
            Owner.ATTRIBUTE ->

                IdsOperationFactory(attribute)

            Location2.ATTRIBUTE -> GeoDistanceOperationFactory(attribute)

            // Both communication keys use relative day counts rather than absolute dates.
            DaysSinceLastCommunication.attributeKey ->
                RelativeDayOperationFactory(attribute)

            DaysSinceLastCommunicationAccount.attributeKey ->
                RelativeDayOperationFactory(attribute)

            LastOutgoingCallAt.attributeValueKey ->
                DateRangeOperationFactory(attribute)

            LastOutgoingEmailAt.attributeValueKey ->
                DateRangeOperationFactory(attribute)

            LastTalvaVio.attributeValueKey ->
                TalvaVioOperationFactory(attribute)

            LastVisitDate.attributeValueKey ->
                DateRangeOperationFactory(attribute)

            LastVisitCreator.attributeValueKey ->
                IdsOperationFactory(attribute)

            LastVisitSummary.attributeValueKey ->
                TextOperationFactory(attribute)

            LastVisitRepLocationVerificationStatus.attributeValueKey ->
                StringsOperationFactory(attribute)

            // The next task is filtered only on whether one exists, through a different factory
            // than Actionable's.
            NextTask.ATTRIBUTE ->
                IsNullFilterFactory(attribute)

            LeadStatusAttribute.ATTRIBUTE, LeadSourceAttribute.ATTRIBUTE -> IdsOperationFactory(attribute)

            LeadCityAttribute.ATTRIBUTE, LeadRegionAttribute.ATTRIBUTE, LeadZipAttribute.ATTRIBUTE,
            LeadCountryAttribute.ATTRIBUTE, LeadCompanyNameAttribute.ATTRIBUTE, LeadTitleAttribute.ATTRIBUTE -> {
                StringListOperationFactory(attribute)
            }
            // Phone and email are filtered as present or absent through BooleanOperationFactory,
            // not by their text.
            LeadPhoneNumbersAttribute.ATTRIBUTE, LeadEmailAttribute.ATTRIBUTE -> {
                BooleanOperationFactory(attribute)
            }
            LeadCreatedAtAttribute.ATTRIBUTE, LeadLastActivityDateAttribute.ATTRIBUTE ->  {
                DateRangeOperationFactory(attribute)
            }
            LeadNameAttribute.ATTRIBUTE ->  {
                TextOperationFactory(attribute)
            }

            LeadActiveEnrollmentsAttribute.ATTRIBUTE, LeadFinishedEnrollmentsAttribute.ATTRIBUTE ->  {
                IdsOperationFactory(attribute)
            }

            LeadNextEmailAttribute.ATTRIBUTE, LeadNextEmailAccountAttribute.ATTRIBUTE ->  {
                DateOperationFactory(attribute)
            }

            // Organisation and hot are stored as booleans and compared with equality, unlike the
            // presence checks above.
            ContactIsOrganisationAttribute.ATTRIBUTE -> BooleanEqualsOperationProvider(attribute)
            ContactCustomerStatusAttribute.ATTRIBUTE, ContactProspectStatusAttribute.ATTRIBUTE -> {
                StringsOperationFactory(attribute)
            }
            ContactPhoneNumbersAttribute.ATTRIBUTE -> {
                BooleanOperationFactory(attribute)
            }
            ContactCityAttribute.ATTRIBUTE, ContactRegionAttribute.ATTRIBUTE, ContactZipAttribute.ATTRIBUTE,
            ContactCountryAttribute.ATTRIBUTE -> {
                StringListOperationFactory(attribute)
            }
            ContactCreatedAtAttribute.ATTRIBUTE, ContactLastActivityDateAttribute.ATTRIBUTE -> {
                DateRangeOperationFactory(attribute)
            }

            ContactCompanyNameAttribute.ATTRIBUTE, ContactTitleAttribute.ATTRIBUTE,
            ContactParentCompanyNameAttribute.ATTRIBUTE -> {
                StringListOperationFactory(attribute)
            }

            ContactEmailAttribute.ATTRIBUTE -> {
                BooleanOperationFactory(attribute)
            }

            DealStageAttribute.ATTRIBUTE -> {
                IdsOperationFactory(attribute)
            }

            DealHotAttribute.ATTRIBUTE -> {
                BooleanEqualsOperationProvider(attribute)
            }

            DealSourceAttribute.ATTRIBUTE -> {
                IdsOperationFactory(attribute)
            }

            DealCityAttribute.ATTRIBUTE, DealRegionAttribute.ATTRIBUTE,
            DealZipAttribute.ATTRIBUTE, DealCountryAttribute.ATTRIBUTE -> {
                StringListOperationFactory(attribute)
            }

            DealCurrencyAttribute.ATTRIBUTE, DealProductsAttribute.ATTRIBUTE -> {
                StringsOperationFactory(attribute)
            }

            DealAddedAtAttribute.ATTRIBUTE, DealCloseDateAttribute.ATTRIBUTE, DealLastActivityDateAttribute.ATTRIBUTE -> {
                DateRangeOperationFactory(attribute)
            }

            // Deal value is a decimal and takes a Double range, while win likelihood takes an
            // Integer range.
            DealDecimalValueAttribute.ATTRIBUTE -> {
                DoubleRangeFilterFactory(attribute)
            }

            DealEstimatedWinLikelihoodAttribute.ATTRIBUTE -> {
                IntegerRangeFilterFactory(attribute)
            }

            DealContactAttribute.ATTRIBUTE, DealCompanyAttribute.ATTRIBUTE, DealLossReasonAttribute.ATTRIBUTE -> {
                IdsOperationFactory(attribute)
            }

            DealLastStageChangeAtAttribute.ATTRIBUTE, DealEstimatedCloseDateAttribute.ATTRIBUTE -> {
                DateRangeOperationFactory(attribute)
            }

            // Next task due date uses the second date range factory rather than the one used by
            // the other dates.
            NextTaskDueDate.ATTRIBUTE -> DateRangeOperationFactory2(attribute)
            NextTaskContent.ATTRIBUTE -> ContainsOperationFactory(attribute)
            // Passes the IdFilterFactory object itself, with no attribute, unlike every other
            // branch.
            BatchNotifications.ATTRIBUTE -> IdFilterFactory

            else -> throw IllegalStateException("No OperationProvider for: $attribute")
        }
    }
}
