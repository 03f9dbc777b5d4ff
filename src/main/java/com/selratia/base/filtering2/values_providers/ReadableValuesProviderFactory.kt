/*
 * Picks the provider that renders a filter's selected values, keyed by the attribute identifier in
 * the FilterDefinition. Custom-field attributes branch on their data type and, for strings, on the
 * CustomFieldType argument. Every other attribute is compared in order against identifier
 * constants, and the first match wins. Providers that load options get the shared
 * LoaderObservable, and model-scoped ones get filterableModel. An identifier with no branch throws
 * IllegalStateException, so each new filterable attribute needs a branch here.
 */
package com.selratia.base.filtering2.values_providers

import android.content.Context
import com.selratia.base.R
import com.selratia.base.telderen.Actionable
import com.selratia.base.telderen.AttributeIdentifier.CustomFieldAttributeIdentifier
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCityAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCompanyNameAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCountryAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCreatedAtAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCustomerStatusAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactEmailAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactIsOrganisationAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactLastActivityDateAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactParentCompanyNameAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactPhoneNumbersAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactProspectStatusAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactRegionAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactTitleAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactZipAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealAddedAtAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCityAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCloseDateAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCompanyAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealContactAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCountryAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCurrencyAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealDecimalValueAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealEstimatedCloseDateAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealEstimatedWinLikelihoodAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealHotAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealLastActivityDateAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealLastStageChangeAtAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealLossReasonAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealProductsAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealRegionAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealSourceAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealStageAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealZipAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadActiveEnrollmentsAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCityAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCompanyNameAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCountryAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCreatedAtAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadEmailAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadFinishedEnrollmentsAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadLastActivityDateAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadNameAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadNextEmailAccountAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadNextEmailAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadPhoneNumbersAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadRegionAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadSourceAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadStatusAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadTitleAttribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadZipAttribute
import com.selratia.base.telderen.AttributeJson.DataType
import com.selratia.base.telderen.Collaborators
import com.selratia.base.telderen.DaysSinceLastCommunication
import com.selratia.base.telderen.DaysSinceLastCommunicationAccount
import com.selratia.base.telderen.LocationAttribute
import com.selratia.base.telderen.LastOutgoingCallAt
import com.selratia.base.telderen.LastOutgoingEmailAt
import com.selratia.base.telderen.LastVisitCreator
import com.selratia.base.telderen.LastVisitDate
import com.selratia.base.telderen.LastTalvaVio
import com.selratia.base.telderen.LastVisitRepLocationVerificationStatus
import com.selratia.base.telderen.LastVisitSummary
import com.selratia.base.telderen.NextTask
import com.selratia.base.telderen.NextTaskContent
import com.selratia.base.telderen.NextTaskDueDate
import com.selratia.base.telderen.Owner
import com.selratia.base.telderen.PermissionGroup
import com.selratia.base.telderen.PermissionTeam
import com.selratia.base.telderen.Tags
import com.selratia.base.util.LoaderObservable
import app.customfields.CustomFieldType
import app.filter3.FilterDefinition
import filtering.UriProvider
import rx.internal.util.ScalarSynchronousObservable
import app.filter.value.FilterValueTextProvider
import app.filter.value.FilterValuesProvider

/**
 * dependency is passed unchanged to every provider that loads its options, so they all share one
 * loader. context goes to nearly every provider built here.
 */
class ReadableValuesProviderFactory(private val dependency: LoaderObservable, private val context: Context) : ValuesProviderFactory {

    /**
     * customFieldType is read only for custom fields with STRING or BOOLEAN data types; every
     * other path ignores it, so passing null there is harmless. Each call builds new provider
     * instances rather than reusing earlier ones.
     */
    override fun createValuesProvider(filterDefinition: FilterDefinition, customFieldType: CustomFieldType?): ValuesProvider =
        filterDefinition.run {
            // The attribute is kept as a whole because the custom-field branch rebuilds a
            // definition from it and the unsupported-type error prints it.
            val attribute = filterDefinition.attribute
            val attributeIdentifier = attribute.identifier
            // Branches are tested top to bottom. The custom-field check comes first because those
            // identifiers are matched by class, while every later branch compares with == against
            // a single constant.
            when {
                // The smart cast to CustomFieldAttributeIdentifier is what makes dataType readable
                // in the nested when.
                attributeIdentifier is CustomFieldAttributeIdentifier -> {
                    // A new FilterDefinition built from the same attribute and model is passed
                    // only to the text and list providers that load data.
                    val definition = FilterDefinition(attribute, filterableModel)
                    when (attributeIdentifier.dataType) {
                        // For string fields, the CustomFieldType refines the choice. Any type not
                        // listed, including a null customFieldType, falls through to
                        // FilterValueTextProvider, which loads values through dependency.
                        DataType.STRING -> when (customFieldType) {
                            // ReadableSelectedValuesProvider accepts only AnyAllValues and
                            // WithWithoutValue selections, so other FilterValues types throw when
                            // rendered.
                            CustomFieldType.STRING, CustomFieldType.TEXT -> ReadableSelectedValuesProvider(context)
                            // Phone, URL and email string fields get the same
                            // BooleanValuesProvider as BOOLEAN fields, with the field type passed
                            // along.
                            CustomFieldType.PHONE,
                            CustomFieldType.URL,
                            CustomFieldType.EMAIL -> BooleanValuesProvider(context, customFieldType)
                            else -> FilterValueTextProvider(context, dependency, definition)
                        }
                        // Date custom fields reuse DateRangeLabels, the same provider as the
                        // built-in date attributes below.
                        DataType.DATE -> DateRangeLabels(context)
                        DataType.BOOLEAN -> BooleanValuesProvider(context, customFieldType)
                        // Integer custom fields share NumberRangeLabelProvider with the estimated
                        // win likelihood attribute. The decimal deal value uses
                        // NumberRangeValuesProvider instead.
                        DataType.INTEGER -> NumberRangeLabelProvider(context)
                        // List and multi-select list fields load their options through dependency
                        // using the rebuilt definition. Any data type not handled above throws
                        // IllegalStateException naming the attribute.
                        DataType.LIST,
                        DataType.MULTI_SELECT_LIST -> FilterValuesProvider(context, dependency, definition)
                        else -> throw IllegalStateException("Unsupported: $attribute")
                    }
                }
                // From here on, each branch compares the identifier with a constant using equals,
                // so only an identifier equal to one of these constants reaches a provider.
                attributeIdentifier == Actionable.ATTRIBUTE -> ActionableValuesProvider(context)
                attributeIdentifier == Tags.ATTRIBUTE -> TagsValuesProvider(context, dependency, filterableModel)
                // Collaborators use the active-and-deactivated URI provider with custom
                // with/without labels. The owner and visit-creator branches pass no labels
                // argument.
                attributeIdentifier == Collaborators.ATTRIBUTE -> {
                    UserValuesProvider(
                            context,
                            dependency,
                            UriProvider.ActiveAndDeactivatedUriProvider.INSTANCE,
                            OptionalFilterType.COLLABORATORS_FILTER,
                            WithWithoutLabels(R.string.with_collaborators, R.string.without_collaborators))
                }
                // Team names are scoped to filterableModel, while permission groups use
                // ModelValuesProvider with the same three arguments.
                attributeIdentifier == PermissionTeam.ATTRIBUTE -> TeamNameValuesProvider(context, dependency, filterableModel)
                attributeIdentifier == PermissionGroup.ATTRIBUTE -> ModelValuesProvider(context, dependency, filterableModel)
                // Owners get an EntityUriProvider built from a one-item synchronous observable of
                // filterableModel. This ties the user list to the filtered model instead of the
                // active-and-deactivated provider used for collaborators and visit creators.
                attributeIdentifier == Owner.ATTRIBUTE -> UserValuesProvider(context, dependency, UriProvider.EntityUriProvider(ScalarSynchronousObservable.create(filterableModel)), OptionalFilterType.OWNERS_FILTER)
                // The location attribute is the only branch that uses FloatValuesProvider.
                attributeIdentifier == LocationAttribute.LOCATION -> FloatValuesProvider(context)
                // Both days-since-last-communication variants get the same formatter and provider
                // classes. They differ only in the last constructor argument: 0 here and 1 for the
                // account variant.
                attributeIdentifier == DaysSinceLastCommunication.ATTRIBUTE -> LastCommunicationValuesProvider(LastCommunicationDaysFormatter(context), context, 0)
                attributeIdentifier == DaysSinceLastCommunicationAccount.ATTRIBUTE -> LastCommunicationValuesProvider(LastCommunicationDaysFormatter(context), context, 1)
                // Last outgoing call, last outgoing email, last visit date and next task due date
                // are separate branches, but each yields DateRangeLabels.
                attributeIdentifier == LastOutgoingCallAt.LAST_OUTGOING_CALL_AT -> DateRangeLabels(context)
                attributeIdentifier == LastOutgoingEmailAt.LAST_OUTGOING_EMAIL_AT -> DateRangeLabels(context)
                // LastTalvaVio.ATTRIBUTE loads its options through OutcomeValuesProvider with the
                // shared dependency.
                attributeIdentifier == LastTalvaVio.ATTRIBUTE -> OutcomeValuesProvider(context, dependency)
                attributeIdentifier == LastVisitDate.ATTRIBUTE -> DateRangeLabels(context)
                // Visit creators use the same URI provider as collaborators but a different
                // OptionalFilterType.
                attributeIdentifier == LastVisitCreator.ATTRIBUTE -> UserValuesProvider(context, dependency, UriProvider.ActiveAndDeactivatedUriProvider.INSTANCE, OptionalFilterType.VISIT_OWNERS_FILTER)
                // Visit summary, next task, next task content and lead name all use
                // ValueLabelProvider with only context, so they take no loader.
                attributeIdentifier == LastVisitSummary.ATTRIBUTE -> ValueLabelProvider(context)
                attributeIdentifier == LastVisitRepLocationVerificationStatus.ATTRIBUTE -> LastVisitRepLocationVerificationStatusValuesProvider(context)
                attributeIdentifier == NextTask.NEXT_TASK -> ValueLabelProvider(context)
                attributeIdentifier == NextTaskDueDate.NEXT_TASK_DUE_DATE -> DateRangeLabels(context)
                attributeIdentifier == NextTaskContent.NEXT_TASK_CONTENT -> ValueLabelProvider(context)
                // leads filters
                attributeIdentifier == LeadStatusAttribute.ATTRIBUTE -> LeadStatusValuesProvider(context, dependency)
                // Lead sources and deal sources both use SourceValuesProvider scoped to
                // filterableModel. Permission groups use ModelValuesProvider instead.
                attributeIdentifier == LeadSourceAttribute.ATTRIBUTE -> SourceValuesProvider(context, dependency, filterableModel)
                // Lead and contact phone numbers share PhoneNumberFilterLabels.
                attributeIdentifier == LeadPhoneNumbersAttribute.ATTRIBUTE -> PhoneNumberFilterLabels(context)
                // City, region, zip and country share one branch. The matched identifier is passed
                // into AttributeValueLabels, which lets one class serve all four attributes.
                attributeIdentifier == LeadCityAttribute.ATTRIBUTE ||
                attributeIdentifier == LeadRegionAttribute.ATTRIBUTE ||
                attributeIdentifier == LeadZipAttribute.ATTRIBUTE ||
                attributeIdentifier == LeadCountryAttribute.ATTRIBUTE -> AttributeValueLabels(context, attributeIdentifier)
                // Lead creation and last-activity dates both yield DateRangeLabels.
                attributeIdentifier == LeadCreatedAtAttribute.ATTRIBUTE ||
                attributeIdentifier == LeadLastActivityDateAttribute.ATTRIBUTE -> DateRangeLabels(context)
                // attribute.identifier is the same value as attributeIdentifier, so
                // CompanyValuesProvider receives the identifier that matched.
                attributeIdentifier == LeadCompanyNameAttribute.ATTRIBUTE -> CompanyValuesProvider(context, attribute.identifier)
                // Lead and contact titles both use TitleValuesProvider with only context.
                attributeIdentifier == LeadTitleAttribute.ATTRIBUTE -> TitleValuesProvider(context)
                // Lead and contact email attributes share EmailPresenceValuesProvider.
                attributeIdentifier == LeadEmailAttribute.ATTRIBUTE -> EmailPresenceValuesProvider(context)
                attributeIdentifier == LeadNameAttribute.ATTRIBUTE -> ValueLabelProvider(context)
                // Active and finished enrollments each build a new SequenceValuesProvider and wrap
                // it in a different class, so no sequence provider instance is shared between
                // them.
                attributeIdentifier == LeadActiveEnrollmentsAttribute.ATTRIBUTE -> EnrollmentValuesProvider(SequenceValuesProvider(context, dependency), context)
                attributeIdentifier == LeadFinishedEnrollmentsAttribute.ATTRIBUTE -> EnrollmentStatusValuesProvider(SequenceValuesProvider(context, dependency), context)
                // Next email and next email account are both rendered as date ranges.
                attributeIdentifier == LeadNextEmailAttribute.ATTRIBUTE -> DateRangeLabels(context)
                attributeIdentifier == LeadNextEmailAccountAttribute.ATTRIBUTE -> DateRangeLabels(context)
                // contacts filters
                attributeIdentifier == ContactIsOrganisationAttribute.ATTRIBUTE -> ContactTypeValuesProvider(context)
                // Customer status and prospect status use different context-only providers,
                // NamedEnumLabels and ResourceStringValuesProvider, with no loader.
                attributeIdentifier == ContactCustomerStatusAttribute.ATTRIBUTE -> NamedEnumLabels(context)
                attributeIdentifier == ContactProspectStatusAttribute.ATTRIBUTE -> ResourceStringValuesProvider(context)
                attributeIdentifier == ContactPhoneNumbersAttribute.ATTRIBUTE -> PhoneNumberFilterLabels(context)
                attributeIdentifier == ContactCityAttribute.ATTRIBUTE ||
                attributeIdentifier == ContactRegionAttribute.ATTRIBUTE ||
                attributeIdentifier == ContactZipAttribute.ATTRIBUTE ||
                attributeIdentifier == ContactCountryAttribute.ATTRIBUTE -> AttributeValueLabels(context, attributeIdentifier)
                // Contact creation and last-activity dates mirror the lead date branch and yield
                // DateRangeLabels.
                attributeIdentifier == ContactCreatedAtAttribute.ATTRIBUTE ||
                attributeIdentifier == ContactLastActivityDateAttribute.ATTRIBUTE -> DateRangeLabels(context)
                // Company name and parent company name share CompanyValuesProvider, and the passed
                // identifier is the only thing that tells them apart.
                attributeIdentifier == ContactCompanyNameAttribute.ATTRIBUTE -> CompanyValuesProvider(context, attribute.identifier)
                attributeIdentifier == ContactTitleAttribute.ATTRIBUTE -> TitleValuesProvider(context)
                // This receives the parent-company identifier, not the company-name one, because
                // attribute.identifier is the matched value.
                attributeIdentifier == ContactParentCompanyNameAttribute.ATTRIBUTE -> CompanyValuesProvider(context, attribute.identifier)
                attributeIdentifier == ContactEmailAttribute.ATTRIBUTE -> EmailPresenceValuesProvider(context)
                // deals attributes
                attributeIdentifier == DealHotAttribute.ATTRIBUTE -> HotFilterValuesProvider(context)
                // Pipeline stages, currencies, products and loss reasons each load their options
                // through the shared dependency.
                attributeIdentifier == DealStageAttribute.ATTRIBUTE -> PipelineStagesValuesProvider(context, dependency)
                // Deal sources follow the same pattern as lead sources, scoped to filterableModel.
                attributeIdentifier == DealSourceAttribute.ATTRIBUTE -> SourceValuesProvider(context, dependency, filterableModel)
                attributeIdentifier == DealCurrencyAttribute.ATTRIBUTE -> CurrencyValuesProvider(context, dependency)
                attributeIdentifier == DealEstimatedCloseDateAttribute.ATTRIBUTE -> DateRangeLabels(context)
                // The deal location attributes repeat the four-way lead and contact branch,
                // passing the matched identifier along.
                attributeIdentifier == DealCityAttribute.ATTRIBUTE ||
                attributeIdentifier == DealRegionAttribute.ATTRIBUTE ||
                attributeIdentifier == DealZipAttribute.ATTRIBUTE ||
                attributeIdentifier == DealCountryAttribute.ATTRIBUTE -> AttributeValueLabels(context, attributeIdentifier)
                attributeIdentifier == DealProductsAttribute.ATTRIBUTE -> ProductsValuesProvider(context, dependency)
                // Added-at, close date and last activity date share one branch. Estimated close
                // date and last stage change are separate branches that also yield
                // DateRangeLabels.
                attributeIdentifier == DealAddedAtAttribute.ATTRIBUTE ||
                attributeIdentifier == DealCloseDateAttribute.ATTRIBUTE ||
                attributeIdentifier == DealLastActivityDateAttribute.ATTRIBUTE -> DateRangeLabels(context)
                // The decimal deal value uses NumberRangeValuesProvider, while win likelihood
                // below uses NumberRangeLabelProvider.
                attributeIdentifier == DealDecimalValueAttribute.ATTRIBUTE -> NumberRangeValuesProvider(context)
                attributeIdentifier == DealEstimatedWinLikelihoodAttribute.ATTRIBUTE -> NumberRangeLabelProvider(context)
                // Deal contact and deal company share one provider. It receives the original
                // filterDefinition rather than a rebuilt one, so it can tell the two attributes
                // apart.
                attributeIdentifier == DealContactAttribute.ATTRIBUTE ||
                attributeIdentifier == DealCompanyAttribute.ATTRIBUTE -> ContactOrCompanyValuesProvider(context, dependency, filterDefinition)
                attributeIdentifier == DealLossReasonAttribute.ATTRIBUTE -> LossReasonValuesProvider(context, dependency)
                // This is the last branch. Any identifier not matched by now throws
                // IllegalStateException with the whole definition in the message, so the failure
                // happens when the provider is created, not when it renders.
                attributeIdentifier == DealLastStageChangeAtAttribute.ATTRIBUTE -> DateRangeLabels(context)
                else -> throw IllegalStateException("No ReadableValuesProvider for: $filterDefinition")
            }
        }
}
