/*
 * Chooses the ValuesMapper that turns a filter's stored operation into FilterValues. create reads
 * the attribute identifier once: custom-field identifiers are chosen by their data type, and for
 * string fields also by the caller's CustomFieldType, while every other identifier is compared
 * against a fixed set of attribute constants. The results are shared singletons, either Kotlin
 * objects or INSTANCE fields, so one mapper serves many attributes. An identifier or data type
 * with no branch throws IllegalStateException rather than getting a default, so each new
 * filterable attribute needs its own branch here.
 */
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
import com.selratia.base.telderen.LocationAttribute
import com.selratia.base.telderen.NextTask
import com.selratia.base.telderen.NextTaskContent
import com.selratia.base.telderen.NextTaskDueDate
import com.selratia.base.telderen.Owner
import com.selratia.base.telderen.PermissionGroup
import com.selratia.base.telderen.PermissionTeam
import com.selratia.base.telderen.Tags

/**
 * Holds no state, so one instance can serve every filter definition.
 */
class FilterValuesProviderFactory : ValuesMapperFactory {
    /**
     * customFieldType is read only for custom fields of STRING data type; for every other
     * attribute it is ignored, and null is accepted.
     */
    override fun create(filterDefinition: FilterDefinition, customFieldType: CustomFieldType?): ValuesMapper {
        // The identifier is bound in the when subject so the custom-field branch can smart-cast it
        // and read dataType without a second cast.
        return when (val attributeIdentifier = filterDefinition.attribute.identifier) {
            is AttributeIdentifier.CustomFieldAttributeIdentifier -> {
                // Custom fields are chosen by declared data type alone; any data type not listed
                // here ends in the IllegalStateException that names the attribute.
                when (attributeIdentifier.dataType) {
                    AttributeJson.DataType.STRING -> {
                        // Only STRING and TEXT field types get ContainsValuesProvider; any other
                        // type, including a null customFieldType, falls back to
                        // NullStateValuesProvider even though the data type is STRING.
                        when (customFieldType) {
                            CustomFieldType.STRING, CustomFieldType.TEXT ->
                                ContainsValuesProvider.INSTANCE
                            else ->
                                NullStateValuesProvider.INSTANCE
                        }
                    }
                    AttributeJson.DataType.INTEGER -> {
                        NumericValuesProvider.INSTANCE
                    }
                    AttributeJson.DataType.MULTI_SELECT_LIST -> {
                        // Multi-select lists share AllAnyNullValuesProvider with Owner,
                        // Collaborators and LastVisitCreator below.
                        AllAnyNullValuesProvider
                    }
                    AttributeJson.DataType.BOOLEAN -> {
                        // BooleanOperationVisitor, which this mapper runs, overrides only
                        // visitEquals and expects a BooleanLiteral, so a boolean custom field
                        // yields a SingleValue holding a Boolean.
                        CustomFieldBooleanValuesMapper
                    }
                    AttributeJson.DataType.LIST -> {
                        // LIST fields use IdsValuesProvider, which is a different object from the
                        // IdsValuesMapper used for enrollments below.
                        IdsValuesProvider.INSTANCE
                    }
                    AttributeJson.DataType.DATE -> {
                        // Date custom fields share DateRangeValuesMapper with every built-in date
                        // attribute listed below.
                        DateRangeValuesMapper.INSTANCE
                    }
                    else -> throw IllegalStateException("Unsupported: ${filterDefinition.attribute}")
                }
            }
            else -> {
                // Built-in identifiers are compared with equals against each constant in order,
                // and the first match wins, so a constant listed twice would leave its later
                // branch unreachable.
                when (attributeIdentifier) {
                    Actionable.ATTRIBUTE -> {
                        IsNullValuesConverter.INSTANCE
                    }
                    Tags.ATTRIBUTE -> {
                        // Tags use SortedStringValuesProvider, whose visitor copies and sorts the
                        // selected strings, so a tag filter yields its values in sorted order
                        // whatever order the operation held them in.
                        SortedStringValuesProvider
                    }
                    Owner.ATTRIBUTE -> {
                        AllAnyNullValuesProvider
                    }
                    Collaborators.ATTRIBUTE -> {
                        AllAnyNullValuesProvider
                    }
                    PermissionTeam.ATTRIBUTE -> {
                        // The team and group permission attributes use two different mappers,
                        // AnyIdsValuesMapper and AnyIdsSelectionProvider.
                        AnyIdsValuesMapper
                    }
                    PermissionGroup.ATTRIBUTE -> {
                        AnyIdsSelectionProvider
                    }
                    LocationAttribute.LOCATION -> {
                        GeoDistanceValuesConverter.INSTANCE
                    }
                    // Both days-since-last-communication attributes, the plain one and the account
                    // one, use the numeric mapper.
                    DaysSinceLastCommunication.ATTRIBUTE -> {
                        NumericValuesProvider.INSTANCE
                    }
                    LastOutgoingCallAt.LAST_OUTGOING_CALL_AT -> {
                        DateRangeValuesMapper.INSTANCE
                    }
                    DaysSinceLastCommunicationAccount.ATTRIBUTE -> {
                        NumericValuesProvider.INSTANCE
                    }
                    LastOutgoingEmailAt.LAST_OUTGOING_EMAIL_AT -> {
                        DateRangeValuesMapper.INSTANCE
                    }
                    LastTalvaVio.ATTRIBUTE -> {
                        ListValuesProvider.INSTANCE
                    }
                    LastVisitDate.ATTRIBUTE -> {
                        DateRangeValuesMapper.INSTANCE
                    }
                    LastVisitCreator.ATTRIBUTE -> {
                        AllAnyNullValuesProvider
                    }
                    LastVisitSummary.ATTRIBUTE -> {
                        // LastVisitSummary, NextTask, NextTaskContent and LeadTitle all share
                        // OperationToValuesMapper.
                        OperationToValuesMapper.INSTANCE
                    }
                    LastVisitRepLocationVerificationStatus.ATTRIBUTE -> {
                        // Verification status uses StringsAnyConverter, which is not the
                        // PlainStringsAnyConverter used for deal currency.
                        StringsAnyConverter
                    }
                    NextTask.NEXT_TASK -> {
                        OperationToValuesMapper.INSTANCE
                    }
                    NextTaskDueDate.NEXT_TASK_DUE_DATE -> {
                        DateRangeValuesMapper.INSTANCE
                    }
                    NextTaskContent.NEXT_TASK_CONTENT -> {
                        OperationToValuesMapper.INSTANCE
                    }
                    LeadAttributeIdentifier.LeadStatusAttribute.ATTRIBUTE -> {
                        AnyIdsOnlyProvider
                    }
                    LeadAttributeIdentifier.LeadSourceAttribute.ATTRIBUTE -> {
                        // Lead source and deal source share SelectedValuesMapper.
                        SelectedValuesMapper
                    }
                    LeadAttributeIdentifier.LeadPhoneNumbersAttribute.ATTRIBUTE -> {
                        IsNullValuesConverter.INSTANCE
                    }
                    // The four lead address parts share one branch, and all go through
                    // OrValuesMapper, as do the contact and deal address parts that are listed one
                    // by one below.
                    LeadAttributeIdentifier.LeadCityAttribute.ATTRIBUTE, LeadAttributeIdentifier.LeadRegionAttribute.ATTRIBUTE,
                    LeadAttributeIdentifier.LeadZipAttribute.ATTRIBUTE, LeadAttributeIdentifier.LeadCountryAttribute.ATTRIBUTE -> {
                        OrValuesMapper.INSTANCE
                    }
                    LeadAttributeIdentifier.LeadCreatedAtAttribute.ATTRIBUTE -> {
                        DateRangeValuesMapper.INSTANCE
                    }
                    LeadAttributeIdentifier.LeadLastActivityDateAttribute.ATTRIBUTE -> {
                        DateRangeValuesMapper.INSTANCE
                    }
                    LeadAttributeIdentifier.LeadCompanyNameAttribute.ATTRIBUTE -> {
                        // Lead company name uses StringsValuesMapper, while contact company name
                        // uses StringValuesProvider, so the two are not handled alike.
                        StringsValuesMapper
                    }
                    LeadAttributeIdentifier.LeadEmailAttribute.ATTRIBUTE -> {
                        IsNullValuesConverter.INSTANCE
                    }
                    LeadAttributeIdentifier.LeadNameAttribute.ATTRIBUTE -> {
                        StringValuesProvider.INSTANCE
                    }
                    LeadAttributeIdentifier.LeadTitleAttribute.ATTRIBUTE -> {
                        OperationToValuesMapper.INSTANCE
                    }
                    LeadAttributeIdentifier.LeadActiveEnrollmentsAttribute.ATTRIBUTE -> {
                        // Active and finished enrollments both map through IdsValuesMapper.
                        IdsValuesMapper.INSTANCE
                    }
                    LeadAttributeIdentifier.LeadFinishedEnrollmentsAttribute.ATTRIBUTE -> {
                        IdsValuesMapper.INSTANCE
                    }
                    LeadAttributeIdentifier.LeadNextEmailAccountAttribute.ATTRIBUTE -> {
                        DateRangeValuesMapper.INSTANCE
                    }
                    LeadAttributeIdentifier.LeadNextEmailAttribute.ATTRIBUTE -> {
                        DateRangeValuesMapper.INSTANCE
                    }
                    ContactAttributeIdentifier.ContactLastActivityDateAttribute.ATTRIBUTE -> {
                        DateRangeValuesMapper.INSTANCE
                    }
                    ContactAttributeIdentifier.ContactIsOrganisationAttribute.ATTRIBUTE -> {
                        // Contact is-organisation uses BooleanValuesMapper, not the
                        // CustomFieldBooleanValuesMapper used for boolean custom fields.
                        BooleanValuesMapper
                    }
                    ContactAttributeIdentifier.ContactCustomerStatusAttribute.ATTRIBUTE -> {
                        // Customer status uses StringValuesMapper, while prospect status on the
                        // next branch uses AnyStringValuesProvider.
                        StringValuesMapper
                    }
                    ContactAttributeIdentifier.ContactProspectStatusAttribute.ATTRIBUTE -> {
                        // AnyStringValuesProvider's visitor overrides only visitAny and keeps the
                        // strings unsorted.
                        AnyStringValuesProvider
                    }
                    ContactAttributeIdentifier.ContactPhoneNumbersAttribute.ATTRIBUTE -> {
                        IsNullValuesConverter.INSTANCE
                    }
                    ContactAttributeIdentifier.ContactZipAttribute.ATTRIBUTE -> {
                        OrValuesMapper.INSTANCE
                    }
                    ContactAttributeIdentifier.ContactCityAttribute.ATTRIBUTE -> {
                        OrValuesMapper.INSTANCE
                    }
                    ContactAttributeIdentifier.ContactRegionAttribute.ATTRIBUTE -> {
                        OrValuesMapper.INSTANCE
                    }
                    ContactAttributeIdentifier.ContactCountryAttribute.ATTRIBUTE -> {
                        OrValuesMapper.INSTANCE
                    }
                    ContactAttributeIdentifier.ContactCreatedAtAttribute.ATTRIBUTE -> {
                        DateRangeValuesMapper.INSTANCE
                    }
                    ContactAttributeIdentifier.ContactCompanyNameAttribute.ATTRIBUTE -> {
                        StringValuesProvider.INSTANCE
                    }
                    ContactAttributeIdentifier.ContactEmailAttribute.ATTRIBUTE -> {
                        IsNullValuesConverter.INSTANCE
                    }
                    ContactAttributeIdentifier.ContactParentCompanyNameAttribute.ATTRIBUTE -> {
                        StringValuesProvider.INSTANCE
                    }
                    ContactAttributeIdentifier.ContactTitleAttribute.ATTRIBUTE -> {
                        StringValuesProvider.INSTANCE
                    }
                    DealAttributeIdentifier.DealStageAttribute.ATTRIBUTE -> {
                        OperationValuesMapper
                    }
                    DealAttributeIdentifier.DealHotAttribute.ATTRIBUTE -> {
                        // The hot flag uses BooleanSelectionProvider, which is a third boolean
                        // mapper besides the two above.
                        BooleanSelectionProvider
                    }
                    DealAttributeIdentifier.DealEstimatedCloseDateAttribute.ATTRIBUTE -> {
                        DateRangeValuesMapper.INSTANCE
                    }
                    DealAttributeIdentifier.DealCloseDateAttribute.ATTRIBUTE -> {
                        DateRangeValuesMapper.INSTANCE
                    }
                    DealAttributeIdentifier.DealSourceAttribute.ATTRIBUTE -> {
                        SelectedValuesMapper
                    }
                    DealAttributeIdentifier.DealCurrencyAttribute.ATTRIBUTE -> {
                        // Currency uses PlainStringsAnyConverter.
                        PlainStringsAnyConverter
                    }
                    DealAttributeIdentifier.DealProductsAttribute.ATTRIBUTE -> {
                        // Products use StringCollectionValuesProvider, whose visitor handles All,
                        // Any and IsNull and keeps the strings in operation order, unlike the
                        // sorted Tags mapper.
                        StringCollectionValuesProvider
                    }
                    DealAttributeIdentifier.DealCityAttribute.ATTRIBUTE -> {
                        OrValuesMapper.INSTANCE
                    }
                    DealAttributeIdentifier.DealDecimalValueAttribute.ATTRIBUTE -> {
                        // The decimal deal value goes through DoubleFilterValuesConverter, while
                        // win likelihood on the next branch uses the numeric mapper.
                        DoubleFilterValuesConverter.INSTANCE
                    }
                    DealAttributeIdentifier.DealEstimatedWinLikelihoodAttribute.ATTRIBUTE -> {
                        NumericValuesProvider.INSTANCE
                    }
                    DealAttributeIdentifier.DealContactAttribute.ATTRIBUTE -> {
                        // Deal contact and deal company both use AnyNullValuesProvider.
                        AnyNullValuesProvider
                    }
                    DealAttributeIdentifier.DealCompanyAttribute.ATTRIBUTE -> {
                        AnyNullValuesProvider
                    }
                    DealAttributeIdentifier.DealRegionAttribute.ATTRIBUTE -> {
                        OrValuesMapper.INSTANCE
                    }
                    DealAttributeIdentifier.DealZipAttribute.ATTRIBUTE -> {
                        OrValuesMapper.INSTANCE
                    }
                    DealAttributeIdentifier.DealCountryAttribute.ATTRIBUTE -> {
                        OrValuesMapper.INSTANCE
                    }
                    DealAttributeIdentifier.DealAddedAtAttribute.ATTRIBUTE -> {
                        DateRangeValuesMapper.INSTANCE
                    }
                    DealAttributeIdentifier.DealLossReasonAttribute.ATTRIBUTE -> {
                        // Loss reason uses IdValuesMapper, which is a singular-id mapper distinct
                        // from IdsValuesMapper.
                        IdValuesMapper
                    }
                    DealAttributeIdentifier.DealLastActivityDateAttribute.ATTRIBUTE -> {
                        DateRangeValuesMapper.INSTANCE
                    }
                    DealAttributeIdentifier.DealLastStageChangeAtAttribute.ATTRIBUTE -> {
                        DateRangeValuesMapper.INSTANCE
                    }
                    else -> throw IllegalStateException("No SelectedValuesProvider for: $filterDefinition")
                }
            }
        }
    }
}
