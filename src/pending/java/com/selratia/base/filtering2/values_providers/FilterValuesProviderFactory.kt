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
                    Actionable -> {
                        IsNullValuesConverter
                    }
                    Tags -> {
                        // Tags use the sorting provider, so equal tag sets in different orders
                        // give the same values.
                        SortedStringValuesProvider
                    }
                    Owner -> {
                        AllAnyNullValuesProvider
                    }
                    Collaborators -> {
                        AllAnyNullValuesProvider
                    }
                    PermissionTeam -> {
                        AnyIdsValuesMapper
                    }
                    PermissionGroup -> {
                        AnyIdsSelectionProvider
                    }
                    Location2 -> {
                        GeoDistanceValuesConverter
                    }
                    DaysSinceLastCommunication -> {
                        NumericValuesProvider
                    }
                    LastOutgoingCallAt -> {
                        RangeSelectedValuesMapper
                    }
                    DaysSinceLastCommunicationAccount -> {
                        NumericValuesProvider
                    }
                    LastOutgoingEmailAt -> {
                        RangeSelectedValuesMapper
                    }
                    LastTalvaVio -> {
                        ListValuesProvider
                    }
                    LastVisitDate -> {
                        RangeSelectedValuesMapper
                    }
                    LastVisitCreator -> {
                        AllAnyNullValuesProvider
                    }
                    LastVisitSummary -> {
                        OperationToValuesMapper
                    }
                    LastVisitRepLocationVerificationStatus -> {
                        StringsAnyConverter
                    }
                    NextTask -> {
                        OperationToValuesMapper
                    }
                    NextTaskDueDate -> {
                        RangeSelectedValuesMapper
                    }
                    NextTaskContent -> {
                        OperationToValuesMapper
                    }
                    LeadAttributeIdentifier.LeadStatusAttribute -> {
                        AnyIdsOnlyProvider
                    }
                    LeadAttributeIdentifier.LeadSourceAttribute -> {
                        SelectedValuesMapper
                    }
                    LeadAttributeIdentifier.LeadPhoneNumbersAttribute -> {
                        IsNullValuesConverter
                    }
                    // Lead address parts all share one mapper; the contact and deal address parts
                    // below are mapped the same way one by one.
                    LeadAttributeIdentifier.LeadCityAttribute, LeadAttributeIdentifier.LeadRegionAttribute,
                    LeadAttributeIdentifier.LeadZipAttribute, LeadAttributeIdentifier.LeadCountryAttribute -> {
                        OrSelectedValuesMapper
                    }
                    LeadAttributeIdentifier.LeadCreatedAtAttribute -> {
                        RangeSelectedValuesMapper
                    }
                    LeadAttributeIdentifier.LeadLastActivityDateAttribute -> {
                        RangeSelectedValuesMapper
                    }
                    LeadAttributeIdentifier.LeadCompanyNameAttribute -> {
                        StringsValuesMapper
                    }
                    LeadAttributeIdentifier.LeadEmailAttribute -> {
                        IsNullValuesConverter
                    }
                    LeadAttributeIdentifier.LeadNameAttribute -> {
                        StringValuesProvider
                    }
                    LeadAttributeIdentifier.LeadTitleAttribute -> {
                        OperationToValuesMapper
                    }
                    LeadAttributeIdentifier.LeadActiveEnrollmentsAttribute -> {
                        IdsValuesMapper
                    }
                    LeadAttributeIdentifier.LeadFinishedEnrollmentsAttribute -> {
                        IdsValuesMapper
                    }
                    LeadAttributeIdentifier.LeadNextEmailAccountAttribute -> {
                        RangeSelectedValuesMapper
                    }
                    LeadAttributeIdentifier.LeadNextEmailAttribute -> {
                        RangeSelectedValuesMapper
                    }
                    ContactAttributeIdentifier.ContactLastActivityDateAttribute -> {
                        RangeSelectedValuesMapper
                    }
                    ContactAttributeIdentifier.ContactIsOrganisationAttribute -> {
                        BooleanValuesMapper
                    }
                    ContactAttributeIdentifier.ContactCustomerStatusAttribute -> {
                        StringValuesMapper
                    }
                    ContactAttributeIdentifier.ContactProspectStatusAttribute -> {
                        AnyStringValuesProvider
                    }
                    ContactAttributeIdentifier.ContactPhoneNumbersAttribute -> {
                        IsNullValuesConverter
                    }
                    ContactAttributeIdentifier.ContactZipAttribute -> {
                        OrSelectedValuesMapper
                    }
                    ContactAttributeIdentifier.ContactCityAttribute -> {
                        OrSelectedValuesMapper
                    }
                    ContactAttributeIdentifier.ContactRegionAttribute -> {
                        OrSelectedValuesMapper
                    }
                    ContactAttributeIdentifier.ContactCountryAttribute -> {
                        OrSelectedValuesMapper
                    }
                    ContactAttributeIdentifier.ContactCreatedAtAttribute -> {
                        RangeSelectedValuesMapper
                    }
                    ContactAttributeIdentifier.ContactCompanyNameAttribute -> {
                        StringValuesProvider
                    }
                    ContactAttributeIdentifier.ContactEmailAttribute -> {
                        IsNullValuesConverter
                    }
                    ContactAttributeIdentifier.ContactParentCompanyNameAttribute -> {
                        StringValuesProvider
                    }
                    ContactAttributeIdentifier.ContactTitleAttribute -> {
                        StringValuesProvider
                    }
                    DealAttributeIdentifier.DealStageAttribute -> {
                        OperationValuesMapper
                    }
                    DealAttributeIdentifier.DealHotAttribute -> {
                        BooleanSelectionProvider
                    }
                    DealAttributeIdentifier.DealEstimatedCloseDateAttribute -> {
                        RangeSelectedValuesMapper
                    }
                    DealAttributeIdentifier.DealCloseDateAttribute -> {
                        RangeSelectedValuesMapper
                    }
                    DealAttributeIdentifier.DealSourceAttribute -> {
                        SelectedValuesMapper
                    }
                    DealAttributeIdentifier.DealCurrencyAttribute -> {
                        PlainStringsAnyConverter
                    }
                    DealAttributeIdentifier.DealProductsAttribute -> {
                        StringCollectionValuesProvider
                    }
                    DealAttributeIdentifier.DealCityAttribute -> {
                        OrSelectedValuesMapper
                    }
                    DealAttributeIdentifier.DealDecimalValueAttribute -> {
                        DoubleFilterValuesConverter
                    }
                    DealAttributeIdentifier.DealEstimatedWinLikelihoodAttribute -> {
                        NumericValuesProvider
                    }
                    DealAttributeIdentifier.DealContactAttribute -> {
                        AnyNullValuesProvider
                    }
                    DealAttributeIdentifier.DealCompanyAttribute -> {
                        AnyNullValuesProvider
                    }
                    DealAttributeIdentifier.DealRegionAttribute -> {
                        OrSelectedValuesMapper
                    }
                    DealAttributeIdentifier.DealZipAttribute -> {
                        OrSelectedValuesMapper
                    }
                    DealAttributeIdentifier.DealCountryAttribute -> {
                        OrSelectedValuesMapper
                    }
                    DealAttributeIdentifier.DealAddedAtAttribute -> {
                        RangeSelectedValuesMapper
                    }
                    DealAttributeIdentifier.DealLossReasonAttribute -> {
                        IdValuesMapper
                    }
                    DealAttributeIdentifier.DealLastActivityDateAttribute -> {
                        RangeSelectedValuesMapper
                    }
                    DealAttributeIdentifier.DealLastStageChangeAtAttribute -> {
                        RangeSelectedValuesMapper
                    }
                    else -> throw IllegalStateException("No SelectedValuesProvider for: $filterDefinition")
                }
            }
        }
    }
}
