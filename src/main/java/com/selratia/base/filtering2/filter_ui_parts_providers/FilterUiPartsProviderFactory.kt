/*
 * Chooses which filter UI parts provider backs each filter attribute. A single create call reads
 * the attribute identifier from the filter definition and returns a provider for it. Custom-field
 * identifiers are routed by their data type and, for strings, also by the custom field type;
 * built-in contact, deal, lead and activity attributes are matched one by one against known
 * constants. The constructor's dependencies are shared across calls and handed on to whichever
 * providers need them. Any attribute without a branch ends in an IllegalStateException rather than
 * a default provider.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers

import android.content.Context
import app.customfields.CustomFieldType
import app.filter3.FilterDefinition
import app.filter3.FilterValues
import app.filter3.NumericalRangeType
import app.filters.TeamIdLookup
import app.reactive.RxSchedulers
import app.sync4.CrossProcessSyncStorage
import com.selratia.base.R
import com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields.CustomFieldFilterPartsProvider
import com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields.LongOptionsPartsProvider
import com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields.NumberRangeFilterProvider
import com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields.StringOptionsPartsProvider
import com.selratia.base.telderen.Actionable
import com.selratia.base.telderen.AttributeIdentifier.CustomFieldAttributeIdentifier
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier
import com.selratia.base.telderen.AttributeJson
import com.selratia.base.telderen.Collaborators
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
import com.selratia.base.ui.working.WorkingListIdentifier
import com.selratia.base.util.LoaderObservable
import com.selratia.base.util.LoaderObservableFactory
import filtering.FilterableModelsSource
import filtering.UriProvider

/**
 * Keeps no mutable state of its own. Apart from the two next-task branches, which hand back shared
 * INSTANCE objects, every call returns a freshly built provider.
 */
class FilterUiPartsProviderFactory(
        private val context: Context,
        private val workingListIdentifier: WorkingListIdentifier,
        private val workingListProvider: FilterableModelsSource,
        private val loaderObservable: LoaderObservable,
        private val loaderObservableFactory: LoaderObservableFactory,
        private val crossProcessSyncStorage: CrossProcessSyncStorage,
        private val teamIdLookup: TeamIdLookup,
        private val schedulerProvider: RxSchedulers
) : FilterUiPartsProviders {

    /**
     * customFieldType is read only by custom-field attributes of STRING or BOOLEAN data type.
     * Every built-in attribute ignores it, so callers may pass null for those.
     */
    override fun create(filterDefinition: FilterDefinition, customFieldType: CustomFieldType?): FilterUiPartsProvider {
        val attribute = filterDefinition.attribute
        // Branches are tried top to bottom and the first match wins. The type check catches every
        // custom-field identifier; the rest compare the identifier with constants by equality, so
        // an attribute listed twice would only ever reach its first branch.
        return when (val identifier = attribute.identifier) {
            is CustomFieldAttributeIdentifier -> {
                // Custom-field providers receive a definition rebuilt from just the attribute and
                // the filterable model of the incoming one.
                val customFieldFilterDefinition = FilterDefinition(attribute, filterDefinition.filterableModel)
                // Only STRING, LIST, MULTI_SELECT_LIST, INTEGER, DATE and BOOLEAN are handled
                // here; any other data type throws, naming the attribute.
                when (identifier.dataType) {
                    AttributeJson.DataType.STRING -> {
                        // Only STRING or TEXT fields get loader-backed value suggestions. Any
                        // other custom field type, null included, falls back to
                        // TypedFilterValuesProvider, which receives that type as is; for example,
                        // a STRING attribute with customFieldType null lands in the fallback.
                        if (customFieldType == CustomFieldType.STRING || customFieldType == CustomFieldType.TEXT) {
                            StringOptionsPartsProvider(customFieldFilterDefinition, loaderObservable)
                        } else {
                            TypedFilterValuesProvider(context, customFieldType)
                        }
                    }
                    AttributeJson.DataType.LIST -> {
                        CustomFieldFilterPartsProvider(context, loaderObservable, customFieldFilterDefinition)
                    }
                    AttributeJson.DataType.MULTI_SELECT_LIST -> {
                        LongOptionsPartsProvider(context, loaderObservable, customFieldFilterDefinition)
                    }
                    AttributeJson.DataType.INTEGER -> {
                        NumberRangeFilterProvider(customFieldFilterDefinition, loaderObservable)
                    }
                    AttributeJson.DataType.DATE -> {
                        // Custom date fields turn the without mode on and leave the with mode at
                        // the provider's default.
                        DateRangeFilterPartsProvider(context, hasFilterWithoutMode = true)
                    }
                    AttributeJson.DataType.BOOLEAN -> {
                        TypedFilterValuesProvider(context, customFieldType)
                    }
                    else -> throw IllegalStateException("Unsupported: $attribute")
                }
            }
            Actionable.ATTRIBUTE -> ActionablePartsProvider(context)
            // The filterable models are fetched for this working list on each call, here and in
            // the collaborator, team, group and owner branches below.
            Tags.ATTRIBUTE -> FilterableModelPartsProvider(context, workingListProvider.getFilterableModels(workingListIdentifier), loaderObservable)
            // Collaborators allow picking many users plus with/without choices, and set no
            // selection limit, unlike the owner filter below.
            Collaborators.ATTRIBUTE -> UsersFilterUiPartsProvider(
                    context = context,
                    userRepository = UriProvider.EntityUriProvider(workingListProvider.getFilterableModels(workingListIdentifier)),
                    dataProvider = loaderObservableFactory,
                    filterId = "collaborators_filter_ui",
                    allowWithWithout = true,
                    multiSelect = true,
                    selectionLimit = null,
            )
            // Teams also get the team id lookup and the schedulers, which none of the other
            // branches use.
            PermissionTeam.ATTRIBUTE -> TeamsFilterUiPartsProvider(context, workingListProvider.getFilterableModels(workingListIdentifier), loaderObservableFactory, teamIdLookup, schedulerProvider)
            PermissionGroup.ATTRIBUTE -> GroupsUiPartsProvider(context, workingListProvider.getFilterableModels(workingListIdentifier), loaderObservableFactory)
            // Owner is single-select with no with/without choice, and passes a string resource as
            // its selection limit.
            Owner.ATTRIBUTE -> UsersFilterUiPartsProvider(
                    context = context,
                    userRepository = UriProvider.EntityUriProvider(workingListProvider.getFilterableModels(workingListIdentifier)),
                    dataProvider = loaderObservableFactory,
                    filterId = "people_filter_ui",
                    allowWithWithout = false,
                    multiSelect = false,
                    selectionLimit = R.string.filter_by_users
            )
            // Distance filtering is given the cross-process sync storage instead of a loader.
            LocationAttribute.LOCATION -> DistanceFilterPartsProvider(context, crossProcessSyncStorage)
            // Next task and next task content reuse shared INSTANCE objects, so any state they
            // hold is shared by every filter that asks for them.
            NextTask.NEXT_TASK -> NextTaskFilterUiPartsProvider.INSTANCE
            // Due date flips the usual date flags: the with mode is on and the without mode is
            // off.
            NextTaskDueDate.NEXT_TASK_DUE_DATE -> DateRangeFilterPartsProvider(context, hasFilterWithMode = true, hasFilterWithoutMode = false)
            NextTaskContent.NEXT_TASK_CONTENT -> NameFilterUiPartsProvider.INSTANCE
            ContactAttributeIdentifier.ContactIsOrganisationAttribute.ATTRIBUTE -> ContactTypesFilterUiPartsProvider(context)
            ContactAttributeIdentifier.ContactCustomerStatusAttribute.ATTRIBUTE -> EnumFilterPartsProvider(context)
            ContactAttributeIdentifier.ContactProspectStatusAttribute.ATTRIBUTE -> SecondaryEnumFilterPartsProvider(context)
            ContactAttributeIdentifier.ContactPhoneNumbersAttribute.ATTRIBUTE -> PhoneNumberFilterPartsProvider(context)
            // One SmartFilterPartsProvider type serves city, region, zip and country, so it is
            // given the matched identifier, the only argument that differs between them. The deal
            // and lead address attributes below follow the same pattern.
            ContactAttributeIdentifier.ContactCityAttribute.ATTRIBUTE,
            ContactAttributeIdentifier.ContactRegionAttribute.ATTRIBUTE,
            ContactAttributeIdentifier.ContactZipAttribute.ATTRIBUTE,
            ContactAttributeIdentifier.ContactCountryAttribute.ATTRIBUTE -> SmartFilterPartsProvider(loaderObservable, identifier)
            // Created and last activity dates turn the with mode off and keep the without mode at
            // its default. The deal and lead date attributes below that pass only
            // hasFilterWithMode = false are set up the same way.
            ContactAttributeIdentifier.ContactCreatedAtAttribute.ATTRIBUTE,
            ContactAttributeIdentifier.ContactLastActivityDateAttribute.ATTRIBUTE -> DateRangeFilterPartsProvider(context, hasFilterWithMode = false)
            ContactAttributeIdentifier.ContactCompanyNameAttribute.ATTRIBUTE -> TagFilterUiPartsProvider(loaderObservable)
            ContactAttributeIdentifier.ContactTitleAttribute.ATTRIBUTE -> SelectedStringsUiPartsProvider(loaderObservable)
            ContactAttributeIdentifier.ContactEmailAttribute.ATTRIBUTE -> EmailFilterValuesProvider(context)
            ContactAttributeIdentifier.ContactParentCompanyNameAttribute.ATTRIBUTE -> SelectedNamesUiPartsProvider(loaderObservable)
            DealAttributeIdentifier.DealHotAttribute.ATTRIBUTE -> HotFilterSource(context)
            DealAttributeIdentifier.DealStageAttribute.ATTRIBUTE -> StageFilterPartsProvider(context, loaderObservable)
            DealAttributeIdentifier.DealSourceAttribute.ATTRIBUTE -> DealSourceFilterPartsProvider(context, loaderObservable)
            DealAttributeIdentifier.DealCurrencyAttribute.ATTRIBUTE -> CurrencyUiPartsProvider(context, loaderObservable)
            DealAttributeIdentifier.DealEstimatedCloseDateAttribute.ATTRIBUTE -> DateRangeFilterPartsProvider(context, hasFilterWithoutMode = true)
            DealAttributeIdentifier.DealCityAttribute.ATTRIBUTE,
            DealAttributeIdentifier.DealRegionAttribute.ATTRIBUTE,
            DealAttributeIdentifier.DealZipAttribute.ATTRIBUTE,
            DealAttributeIdentifier.DealCountryAttribute.ATTRIBUTE -> SmartFilterPartsProvider(loaderObservable, identifier)
            DealAttributeIdentifier.DealProductsAttribute.ATTRIBUTE -> ProductFilterPartsProvider(context, loaderObservableFactory)
            DealAttributeIdentifier.DealAddedAtAttribute.ATTRIBUTE,
            DealAttributeIdentifier.DealCloseDateAttribute.ATTRIBUTE,
            DealAttributeIdentifier.DealLastActivityDateAttribute.ATTRIBUTE -> DateRangeFilterPartsProvider(context, hasFilterWithMode = false)
            // Decimal value uses a double range with no preset bounds and false for the third
            // argument. Win likelihood, below, uses a long range fixed to the strings "0" and
            // "100" and passes true.
            DealAttributeIdentifier.DealDecimalValueAttribute.ATTRIBUTE -> SingleSelectFilterUiPartsProvider(NumericalRangeType.DOUBLE_RANGE, null, false)
            DealAttributeIdentifier.DealEstimatedWinLikelihoodAttribute.ATTRIBUTE -> SingleSelectFilterUiPartsProvider(NumericalRangeType.LONG_RANGE, FilterValues.RangeValues("0", "100"), true)
            // Contact and company share one provider, which gets the full attribute, the only
            // argument that tells the two apart.
            DealAttributeIdentifier.DealContactAttribute.ATTRIBUTE,
            DealAttributeIdentifier.DealCompanyAttribute.ATTRIBUTE -> ContactFilterPartsProvider(context, loaderObservable, attribute)
            DealAttributeIdentifier.DealLossReasonAttribute.ATTRIBUTE -> LossReasonFilterUiPartsProvider(context, loaderObservable)
            DealAttributeIdentifier.DealLastStageChangeAtAttribute.ATTRIBUTE -> DateRangeFilterPartsProvider(context, hasFilterWithMode = false)
            LeadAttributeIdentifier.LeadStatusAttribute.ATTRIBUTE -> IdFilterPartsProvider(context, loaderObservable)
            LeadAttributeIdentifier.LeadSourceAttribute.ATTRIBUTE -> SourceFilterPartsProvider(context, loaderObservable)
            LeadAttributeIdentifier.LeadPhoneNumbersAttribute.ATTRIBUTE -> PhoneNumberFilterPartsProvider(context)
            LeadAttributeIdentifier.LeadCityAttribute.ATTRIBUTE,
            LeadAttributeIdentifier.LeadRegionAttribute.ATTRIBUTE,
            LeadAttributeIdentifier.LeadZipAttribute.ATTRIBUTE,
            LeadAttributeIdentifier.LeadCountryAttribute.ATTRIBUTE -> SmartFilterPartsProvider(loaderObservable, identifier)
            LeadAttributeIdentifier.LeadCreatedAtAttribute.ATTRIBUTE,
            LeadAttributeIdentifier.LeadLastActivityDateAttribute.ATTRIBUTE -> DateRangeFilterPartsProvider(context, hasFilterWithMode = false)
            LeadAttributeIdentifier.LeadCompanyNameAttribute.ATTRIBUTE -> TemplateFilterPartsProvider(loaderObservable)
            LeadAttributeIdentifier.LeadTitleAttribute.ATTRIBUTE -> ListFilterValuesProvider(loaderObservable)
            LeadAttributeIdentifier.LeadEmailAttribute.ATTRIBUTE -> EmailFilterValuesProvider(context)
            LeadAttributeIdentifier.LeadNameAttribute.ATTRIBUTE -> StringFilterPartsProvider()
            // Active and finished enrollments share one provider type with identical arguments.
            LeadAttributeIdentifier.LeadActiveEnrollmentsAttribute.ATTRIBUTE,
            LeadAttributeIdentifier.LeadFinishedEnrollmentsAttribute.ATTRIBUTE -> SequenceFilterUiPartsProvider(context, loaderObservable)
            // Last outgoing call and email dates, like last visit date below, offer only the
            // without mode; the with mode is switched off explicitly.
            LastOutgoingCallAt.LAST_OUTGOING_CALL_AT -> DateRangeFilterPartsProvider(context, hasFilterWithMode = false, hasFilterWithoutMode = true)
            LastOutgoingEmailAt.LAST_OUTGOING_EMAIL_AT -> DateRangeFilterPartsProvider(context, hasFilterWithMode = false, hasFilterWithoutMode = true)
            LastTalvaVio.ATTRIBUTE -> TalvaVioUiPartsProvider(context, loaderObservable)
            LastVisitDate.ATTRIBUTE -> DateRangeFilterPartsProvider(context, hasFilterWithMode = false, hasFilterWithoutMode = true)
            // Visit creator picks from active and deactivated users rather than the working list's
            // models. It allows with/without but only a single user.
            LastVisitCreator.ATTRIBUTE -> UsersFilterUiPartsProvider(
                    context = context,
                    userRepository = UriProvider.ActiveAndDeactivatedUriProvider.INSTANCE,
                    dataProvider = loaderObservableFactory,
                    filterId = "visit_owner_filter_ui",
                    allowWithWithout = true,
                    multiSelect = false,
                    selectionLimit = null,
            )
            LastVisitSummary.ATTRIBUTE -> FilterCommandSource()
            LastVisitRepLocationVerificationStatus.ATTRIBUTE -> ValueEnumUiPartsProvider(context)
            else -> throw IllegalStateException("No FilterUiPartsProvider for: $filterDefinition")
        }
    }
}
