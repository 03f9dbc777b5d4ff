package com.selratia.base.filtering2.values_providers

import app.customfields.CustomFieldType
import app.filter3.FilterDefinition
import com.selratia.base.telderen.Actionable
import com.selratia.base.telderen.AttributeIdentifier
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier
import com.selratia.base.telderen.AttributeJson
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
 * Picks the ValuesMapper that turns a filter's stored Operation back into FilterValues, chosen by
 * the attribute identifier of the filter definition.
 */
class FilterValuesProviderFactory : ValuesMapperFactory {
    /**
     * customFieldType is read only for STRING custom fields; every other branch ignores it, so
     * null is fine there.
     */
    override fun getValuesProvider(filterDefinition: FilterDefinition, customFieldType: CustomFieldType?): ValuesMapper {
        // Custom fields are matched by data type first, since their identifiers are not fixed
        // objects; all other attributes are matched by identity below.
        return when (val attributeIdentifier = filterDefinition.attribute.identifier) {
            is AttributeIdentifier.CustomFieldAttributeIdentifier -> {
                when (attributeIdentifier.dataType3) {
                    AttributeJson.DataType.STRING -> {
                        // A STRING data type only gets contains-matching when the custom field is
                        // STRING or TEXT; any other field type, including null, falls back to
                        // null-state values.
                        when (customFieldType) {
                            CustomFieldType.STRING, CustomFieldType.TEXT ->
                                ContainsValuesProvider
                            else ->
                                NullStateValuesProvider
                        }
                    }
                    AttributeJson.DataType.INTEGER -> {
                        NumericValuesProvider
                    }
                    AttributeJson.DataType.MULTI_SELECT_LIST -> {
                        MultiSelectValuesProvider
                    }
                    AttributeJson.DataType.BOOLEAN -> {
                        BooleanValuesProvider2
                    }
                    AttributeJson.DataType.LIST -> {
                        IdsValuesProvider
                    }
                    AttributeJson.DataType.DATE -> {
                        RangeSelectedValuesMapper
                    }
                    else -> throw IllegalStateException("Unsupported: ${filterDefinition.attribute}")
                }
            }
            else -> {
                // Identifiers are compared by equality against singleton objects, so a new
                // attribute needs its own branch here or it reaches the throwing else.
                when (attributeIdentifier) {
                    Actionable.ATTRIBUTE -> {
                        IsNullValuesConverter
                    }
                    Tags.ATTRIBUTE -> {
                        // Tags use the sorting provider, so equal tag sets in different orders
                        // give the same values.
                        SortedStringValuesProvider
                    }
                    Owner.ATTRIBUTE -> {
                        AllAnyNullValuesProvider
                    }
                    Collaborators.ATTRIBUTE -> {
                        AllAnyNullValuesProvider
                    }
                    PermissionTeam.ATTRIBUTE -> {
                        AnyIdsValuesMapper
                    }
                    PermissionGroup.ATTRIBUTE -> {
                        AnyIdsSelectionProvider
                    }
                    Location2.LOCATION -> {
                        GeoDistanceValuesConverter
                    }
                    DaysSinceLastCommunication.ATTRIBUTE -> {
                        NumericValuesProvider
                    }
                    LastOutgoingCallAt.LAST_OUTGOING_CALL_AT -> {
                        RangeSelectedValuesMapper
                    }
                    DaysSinceLastCommunicationAccount.ATTRIBUTE -> {
                        NumericValuesProvider
                    }
                    LastOutgoingEmailAt.LAST_OUTGOING_EMAIL_AT -> {
                        RangeSelectedValuesMapper
                    }
                    LastTalvaVio.ATTRIBUTE -> {
                        ListValuesProvider
                    }
                    LastVisitDate.ATTRIBUTE -> {
                        RangeSelectedValuesMapper
                    }
                    LastVisitCreator.ATTRIBUTE -> {
                        AllAnyNullValuesProvider
                    }
                    LastVisitSummary.ATTRIBUTE -> {
                        OperationToValuesMapper
                    }
                    LastVisitRepLocationVerificationStatus.ATTRIBUTE -> {
                        StringsAnyConverter
                    }
                    NextTask.NEXT_TASK -> {
                        OperationToValuesMapper
                    }
                    NextTaskDueDate.NEXT_TASK_DUE_DATE -> {
                        RangeSelectedValuesMapper
                    }
                    NextTaskContent.NEXT_TASK_CONTENT -> {
                        OperationToValuesMapper
                    }
                    LeadAttributeIdentifier.LeadStatusAttribute.ATTRIBUTE -> {
                        AnyIdsOnlyProvider
                    }
                    LeadAttributeIdentifier.LeadSourceAttribute.ATTRIBUTE -> {
                        SelectedValuesMapper
                    }
                    LeadAttributeIdentifier.LeadPhoneNumbersAttribute.ATTRIBUTE -> {
                        IsNullValuesConverter
                    }
                    // Lead address parts all share one mapper; the contact and deal address parts
                    // below are mapped the same way one by one.
                    LeadAttributeIdentifier.LeadCityAttribute.ATTRIBUTE, LeadAttributeIdentifier.LeadRegionAttribute.ATTRIBUTE,
                    LeadAttributeIdentifier.LeadZipAttribute.ATTRIBUTE, LeadAttributeIdentifier.LeadCountryAttribute.ATTRIBUTE -> {
                        OrSelectedValuesMapper
                    }
                    LeadAttributeIdentifier.LeadCreatedAtAttribute.ATTRIBUTE -> {
                        RangeSelectedValuesMapper
                    }
                    LeadAttributeIdentifier.LeadLastActivityDateAttribute.ATTRIBUTE -> {
                        RangeSelectedValuesMapper
                    }
                    LeadAttributeIdentifier.LeadCompanyNameAttribute.ATTRIBUTE -> {
                        StringsValuesMapper
                    }
                    LeadAttributeIdentifier.LeadEmailAttribute.ATTRIBUTE -> {
                        IsNullValuesConverter
                    }
                    LeadAttributeIdentifier.LeadNameAttribute.ATTRIBUTE -> {
                        StringValuesProvider
                    }
                    LeadAttributeIdentifier.LeadTitleAttribute.ATTRIBUTE -> {
                        OperationToValuesMapper
                    }
                    LeadAttributeIdentifier.LeadActiveEnrollmentsAttribute.ATTRIBUTE -> {
                        IdsValuesMapper
                    }
                    LeadAttributeIdentifier.LeadFinishedEnrollmentsAttribute.ATTRIBUTE -> {
                        IdsValuesMapper
                    }
                    LeadAttributeIdentifier.LeadNextEmailAccountAttribute.ATTRIBUTE -> {
                        RangeSelectedValuesMapper
                    }
                    LeadAttributeIdentifier.LeadNextEmailAttribute.ATTRIBUTE -> {
                        RangeSelectedValuesMapper
                    }
                    ContactAttributeIdentifier.ContactLastActivityDateAttribute.ATTRIBUTE -> {
                        RangeSelectedValuesMapper
                    }
                    ContactAttributeIdentifier.ContactIsOrganisationAttribute.ATTRIBUTE -> {
                        BooleanValuesMapper
                    }
                    ContactAttributeIdentifier.ContactCustomerStatusAttribute.ATTRIBUTE -> {
                        StringValuesMapper
                    }
                    ContactAttributeIdentifier.ContactProspectStatusAttribute.ATTRIBUTE -> {
                        AnyStringValuesProvider
                    }
                    ContactAttributeIdentifier.ContactPhoneNumbersAttribute.ATTRIBUTE -> {
                        IsNullValuesConverter
                    }
                    ContactAttributeIdentifier.ContactZipAttribute.ATTRIBUTE -> {
                        OrSelectedValuesMapper
                    }
                    ContactAttributeIdentifier.ContactCityAttribute.ATTRIBUTE -> {
                        OrSelectedValuesMapper
                    }
                    ContactAttributeIdentifier.ContactRegionAttribute.ATTRIBUTE -> {
                        OrSelectedValuesMapper
                    }
                    ContactAttributeIdentifier.ContactCountryAttribute.ATTRIBUTE -> {
                        OrSelectedValuesMapper
                    }
                    ContactAttributeIdentifier.ContactCreatedAtAttribute.ATTRIBUTE -> {
                        RangeSelectedValuesMapper
                    }
                    ContactAttributeIdentifier.ContactCompanyNameAttribute.ATTRIBUTE -> {
                        StringValuesProvider
                    }
                    ContactAttributeIdentifier.ContactEmailAttribute.ATTRIBUTE -> {
                        IsNullValuesConverter
                    }
                    ContactAttributeIdentifier.ContactParentCompanyNameAttribute.ATTRIBUTE -> {
                        StringValuesProvider
                    }
                    ContactAttributeIdentifier.ContactTitleAttribute.ATTRIBUTE -> {
                        StringValuesProvider
                    }
                    DealAttributeIdentifier.DealStageAttribute.ATTRIBUTE -> {
                        OperationValuesMapper
                    }
                    DealAttributeIdentifier.DealHotAttribute.ATTRIBUTE -> {
                        BooleanSelectionProvider
                    }
                    DealAttributeIdentifier.DealEstimatedCloseDateAttribute.ATTRIBUTE -> {
                        RangeSelectedValuesMapper
                    }
                    DealAttributeIdentifier.DealCloseDateAttribute.ATTRIBUTE -> {
                        RangeSelectedValuesMapper
                    }
                    DealAttributeIdentifier.DealSourceAttribute.ATTRIBUTE -> {
                        SelectedValuesMapper
                    }
                    DealAttributeIdentifier.DealCurrencyAttribute.ATTRIBUTE -> {
                        PlainStringsAnyConverter
                    }
                    DealAttributeIdentifier.DealProductsAttribute.ATTRIBUTE -> {
                        StringCollectionValuesProvider
                    }
                    DealAttributeIdentifier.DealCityAttribute.ATTRIBUTE -> {
                        OrSelectedValuesMapper
                    }
                    DealAttributeIdentifier.DealDecimalValueAttribute.ATTRIBUTE -> {
                        DoubleFilterValuesConverter
                    }
                    DealAttributeIdentifier.DealEstimatedWinLikelihoodAttribute.ATTRIBUTE -> {
                        NumericValuesProvider
                    }
                    DealAttributeIdentifier.DealContactAttribute.ATTRIBUTE -> {
                        AnyNullValuesProvider
                    }
                    DealAttributeIdentifier.DealCompanyAttribute.ATTRIBUTE -> {
                        AnyNullValuesProvider
                    }
                    DealAttributeIdentifier.DealRegionAttribute.ATTRIBUTE -> {
                        OrSelectedValuesMapper
                    }
                    DealAttributeIdentifier.DealZipAttribute.ATTRIBUTE -> {
                        OrSelectedValuesMapper
                    }
                    DealAttributeIdentifier.DealCountryAttribute.ATTRIBUTE -> {
                        OrSelectedValuesMapper
                    }
                    DealAttributeIdentifier.DealAddedAtAttribute.ATTRIBUTE -> {
                        RangeSelectedValuesMapper
                    }
                    DealAttributeIdentifier.DealLossReasonAttribute.ATTRIBUTE -> {
                        IdValuesMapper
                    }
                    DealAttributeIdentifier.DealLastActivityDateAttribute.ATTRIBUTE -> {
                        RangeSelectedValuesMapper
                    }
                    DealAttributeIdentifier.DealLastStageChangeAtAttribute.ATTRIBUTE -> {
                        RangeSelectedValuesMapper
                    }
                    else -> throw IllegalStateException("No SelectedValuesProvider for: $filterDefinition")
                }
            }
        }
    }
}
