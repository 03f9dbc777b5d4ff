/*
 * Builds the starting values of a form that turns a lead into person, company and deal records, as
 * a map from each requested field to a FieldValue or null. Five sources (lead data, currency code,
 * pipeline, deal sources and contact ids) are merged by FieldsCombiner into ConversionData, which
 * is then paired with the custom-field conversion data. For each field, the matching branch reads
 * the lead's contact data, the mapped company profile values, the deal data or a converted custom
 * value. Custom values go through toFieldValue, which picks a FieldValue kind from the custom
 * field's type name.
 */
package com.selratia.base.ui.things.lead.conversion

import rx.Observable
import com.selratia.base.api.model.CompanyField
import com.selratia.base.api.model.TransferPermissions
import com.selratia.base.maps.PostalAddress
import com.selratia.base.ui.things.edit.model.ActionTypeMatcher
import com.selratia.base.ui.things.edit.model.FieldValue
import com.selratia.base.ui.things.edit.model.FieldValuesLoader
import com.selratia.base.ui.things.lead.conversion.CustomFieldChoice as MappedTo
import com.selratia.base.ui.things.lead.conversion.CustomFieldsConversionData as SeldeVanCustomData
import com.selratia.base.ui.things.utils.toStringValue
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda
import com.selratia.base.util.CachedValues
import com.selratia.base.util.DateTimeParser
import com.selratia.base.util.SessionPreferences
import app.contactedit.di.ContactEditEvent
import app.customfields.AddressFormatter
import app.customfields.CustomFieldType
import velrafen.VelraFenField
import rx.internal.operators.OperatorDistinctUntilChanged

/**
 * Implements FieldValuesLoader for SeldeVanField keys; dataSource supplies the lead, pipeline,
 * deal-source and contact streams, and customFieldSource supplies how the lead's custom fields map
 * onto person, company and deal fields.
 */
class SeldeVanFieldValues(val dataSource: SeldeVanDataLoader, val customFieldSource: SeldeVanRepository) : FieldValuesLoader<SeldeVanField> {

    /**
     * Built on first use, which is the first DATE custom value converted; the American date format
     * preference is read at that moment and kept for the life of this instance.
     */
    private val dateTimeParser by lazy {
        SessionPreferences.Provider.get()
        DateTimeParser(SessionPreferences.useAmericanDateFormat())
    }

    /**
     * The inner combineLatest emits only after all five sources have emitted once, and then again
     * whenever any of them emits; the outer one re-runs the mapping whenever either the conversion
     * data or the custom data changes. The trailing distinctUntilChanged drops a map that equals
     * the previous one, so subscribers only see real changes.
     */
    override fun loadFields(fields: Set<SeldeVanField>) = Observable
        .combineLatest(
            Observable.combineLatest(
                dataSource.conversionSource.leadData(),
                CachedValues.currencyCode.observe(),
                CachedValues.pipelines.observe()
                    .map { ContactEditLambda(8, dataSource).invoke(it) as Long }
                    .lift(OperatorDistinctUntilChanged.instance()),
                dataSource.dealSourcesFetcher.getDealSources(),
                dataSource.leadSource.loadContactIds(),
                FieldsCombiner(dataSource)::invoke
            ),
            customFieldSource.customFieldsConversionData
        ) { data: SeldeVanDataLoader.ConversionData, customData: SeldeVanCustomData ->
            val deal = data.deal
            val contactData = data.contactData

            // Each map holds only lead custom fields mapped onto an existing custom field, keyed
            // by that field's id; a CustomFieldEvent whose id is not present gets null.
            val personFields = customData.personCustomFields.toExistingFieldMap()
            val companyFields = customData.companyCustomFields.toExistingFieldMap()
            val dealFields = customData.dealCustomFields.toExistingFieldMap()

            // The primary contact's data fills the person fields when SpecialFieldSix is loaded, the company fields otherwise
            val primaryContactData = when (SeldeVanField.SpecialField.SpecialFieldSix in fields) {
                true -> contactData.primaryContactData
                false -> null
            }
            // Exactly one of the two values holds the primary contact's data, so its email, phone
            // and similar channels prefill either the person form or the company form, never both.
            val companyPrimaryContactData = when (SeldeVanField.SpecialField.SpecialFieldSix in fields) {
                true -> null
                false -> contactData.primaryContactData
            }

            val companyData = customData.companyFields

            // An address with every part empty becomes null, so the contact address below takes
            // over. The fallback is all-or-nothing: a company mapping with only City set is used
            // whole, and the contact's street is not merged in.
            val mappedCompanyDataAddress: PostalAddress? = PostalAddress(
                companyData[toApiFieldType(ContactEditEvent.Street)],
                companyData[toApiFieldType(ContactEditEvent.City)],
                companyData[toApiFieldType(ContactEditEvent.Region)],
                companyData[toApiFieldType(ContactEditEvent.PostalCode)],
                companyData[toApiFieldType(ContactEditEvent.Country)]
            )
                .let { if (it.isEmpty) null else it }

            val contactAddress: PostalAddress? = contactData.address
            val address: PostalAddress? = mappedCompanyDataAddress ?: contactAddress

            // Every requested field appears once in the result, because fields is a Set; null
            // values mean the form starts that field empty.
            fields.map {
                it to when (it) {
                    // These special fields never get a starting value from here.
                    SeldeVanField.SpecialField.SpecialFieldThree -> null
                    SeldeVanField.SpecialField.SpecialFieldFive -> null
                    SeldeVanField.SpecialField.SpecialFieldFour -> null
                    SeldeVanField.SpecialField.SpecialFieldSix -> null
                    SeldeVanField.SpecialField.SpecialFieldOne -> null
                    is SeldeVanField.PersonField -> {
                        val contactsIndustry = contactData.industry
                        val contactsGeocodedAddress = contactData.geocodedAddress
                        val contactsWebsite = contactData.website

                        // Any person identifier not listed below throws IllegalArgumentException
                        // inside the combine function, which ends the returned Observable with an
                        // error.
                        when (val identifier = it.identifier) {
                            ContactEditEvent.FirstName -> contactData.firstName.toStringValue()
                            ContactEditEvent.LastName -> contactData.lastName.toStringValue()
                            ContactEditEvent.Tags -> null
                            ContactEditEvent.Title -> contactData.title.toStringValue()
                            ContactEditEvent.Website -> contactsWebsite.toStringValue()
                            // Person address parts come only from the lead's contact address; the
                            // company mapping is not consulted here, unlike the company branch.
                            ContactEditEvent.City -> contactAddress?.city.toStringValue()
                            ContactEditEvent.Street -> contactAddress?.street.toStringValue()
                            ContactEditEvent.PostalCode -> contactAddress?.postcode.toStringValue()
                            ContactEditEvent.Country -> contactAddress?.country.toStringValue()
                            ContactEditEvent.Region -> contactAddress?.region.toStringValue()
                            // The geocoded address is wrapped as a parcelable only when present;
                            // otherwise the field stays null.
                            ContactEditEvent.Address -> contactsGeocodedAddress?.let(FieldValue::ParcelableValue)
                            ContactEditEvent.Industry -> contactsIndustry.toStringValue()
                            // The person's company and status are picked on the form; a lead holds neither.
                            ContactEditEvent.Company, ContactEditEvent.CustomerStatus -> null

                            // These channels are filled for the person only when SpecialFieldSix
                            // was requested; otherwise primaryContactData is null and they start
                            // empty.
                            ContactEditEvent.Email,
                            ContactEditEvent.LinkedIn,
                            ContactEditEvent.Twitter,
                            ContactEditEvent.Fax,
                            ContactEditEvent.Facebook,
                            ContactEditEvent.Mobile,
                            ContactEditEvent.Phone,
                            ContactEditEvent.Skype,
                            ContactEditEvent.Description,
                            -> {
                                if (primaryContactData == null) null
                                else mappedValueOf(primaryContactData, identifier)
                            }

                            is ContactEditEvent.CustomFieldEvent ->
                                personFields[identifier.localId]

                            else -> throw IllegalArgumentException()
                        }
                    }
                    is SeldeVanField.CompanyField -> {
                        val contactsIndustry = contactData.industry
                        val contactsGeocodedAddress = contactData.geocodedAddress
                        val contactsWebsite = contactData.website

                        // As in the person branch, unlisted company identifiers throw
                        // IllegalArgumentException and end the stream with an error.
                        when (val identifier = it.identifier) {
                            ContactEditEvent.Name -> contactData.companyName.toStringValue()
                            ContactEditEvent.Tags -> null

                            // These parts read from address, which is the mapped company address
                            // when it has any part and the contact address otherwise.
                            ContactEditEvent.City -> address?.city.toStringValue()
                            ContactEditEvent.Street -> address?.street.toStringValue()
                            ContactEditEvent.PostalCode -> address?.postcode.toStringValue()
                            ContactEditEvent.Country -> address?.country.toStringValue()
                            ContactEditEvent.Region -> address?.region.toStringValue()

                            ContactEditEvent.Address -> contactsGeocodedAddress?.let(FieldValue::ParcelableValue)
                            ContactEditEvent.Industry -> contactsIndustry.toStringValue()
                            ContactEditEvent.ParentCompany, ContactEditEvent.CustomerStatus -> null

                            // The mapped company website wins; the contact's website is used only
                            // when the company value converts to null.
                            ContactEditEvent.Website -> {
                                val apiField = toApiFieldType(identifier)

                                companyData[apiField].toStringValue() ?: contactsWebsite.toStringValue()
                            }

                            // The company profile value comes first; when it is null, the primary
                            // contact's value is used, but only when SpecialFieldSix was not
                            // requested. Example: no mapped company email and SpecialFieldSix
                            // absent gives the primary contact's email.
                            ContactEditEvent.Email,
                            ContactEditEvent.LinkedIn,
                            ContactEditEvent.Twitter,
                            ContactEditEvent.Fax,
                            ContactEditEvent.Facebook,
                            ContactEditEvent.Mobile,
                            ContactEditEvent.Phone,
                            ContactEditEvent.Skype,
                            ContactEditEvent.Description,
                            -> companyData[toApiFieldType(identifier)].toStringValue()
                                ?: if (companyPrimaryContactData == null) null
                                else mappedValueOf(companyPrimaryContactData, identifier)

                            is ContactEditEvent.CustomFieldEvent -> companyFields[identifier.localId]

                            else -> throw IllegalArgumentException()
                        }
                    }
                    is SeldeVanField.DealField -> when (val identifier = it.identifier) {
                        VelraFenField.Amount ->
                            FieldValue.StringValue(deal.name)
                        VelraFenField.Notes -> null
                        VelraFenField.Currency2 ->
                            FieldValue.StringValue(deal.currency)
                        // The hot flag always starts unset, independent of the lead.
                        VelraFenField.Source ->
                            FieldValue.BooleanValue(false)
                        // The Product2 slot carries the pipeline id chosen by the data loader.
                        VelraFenField.Product2 ->
                            FieldValue.LongValue(deal.pipeline)
                        // Probability and stage always start empty.
                        VelraFenField.Probability,
                        VelraFenField.Stage,
                        -> null
                        // When the deal has no source, the field gets no value.
                        VelraFenField.Company ->
                            deal.source?.let(FieldValue::LongValue)
                        is VelraFenField.CustomField -> dealFields[identifier.localId]
                        else -> throw IllegalArgumentException()
                    }
                    // Each of the following fields reads the task, the owner, or a fixed value;
                    // none depends on the requested field set.
                    SeldeVanField.ProbabilityField -> FieldValue.StringValue(data.task.description)
                    SeldeVanField.CloseDateField -> null
                    SeldeVanField.PipelineField -> null
                    // reminder offset in minutes
                    SeldeVanField.AmountField -> FieldValue.LongValue(60L)
                    SeldeVanField.ContactNameField -> FieldValue.LongValue(data.owner)
                    SeldeVanField.SpecialField.SpecialFieldTwo -> FieldValue.BooleanValue(true)
                    SeldeVanField.SpecialField.SpecialFieldSeven -> FieldValue.BooleanValue(false)
                    // Unlike the maps used above, this value keeps every lead custom field with
                    // its mapping target, including those not mapped onto an existing field, and
                    // passes all three lists together as one parcelable.
                    SeldeVanField.PrimaryNameField -> {
                        val dealValues = customData.dealCustomFields.toMatchedValues()
                        val personValues = customData.personCustomFields.toMatchedValues()
                        val companyValues = customData.companyCustomFields.toMatchedValues()

                        FieldValue.ParcelableValue(
                            LeadCustomFieldsMapping(dealValues, personValues, companyValues)
                        )
                    }
                }
            }.toMap()
        }.distinctUntilChanged()

    /**
     * associate keeps the last entry when two share the same mappedTo. Example: entries mapped to
     * existing field 5 with text "x" and to another kind of target with "y" give a map holding
     * only 5 with StringValue("x").
     */
    private fun List<MatchedCustomFieldData>.toExistingFieldMap() =
        associate { it.mappedTo to toFieldValue(it.value, it.leadCustomField) }
            .filterKeys { it is MappedTo.ExistingCustomField }
            .mapKeys { (it.key as MappedTo.ExistingCustomField).customFieldId }

    /**
     * The branch follows the custom field's type name, and value is cast to the LeadFieldValue
     * subtype that type expects; a value of another subtype throws ClassCastException. Text that
     * does not parse yields null instead of a value.
     */
    private fun toFieldValue(value: LeadFieldValue, customField: TransferPermissions) =
        when (CustomFieldType.CustomFieldTypeLookup.fromTypeName(customField.type)) {
            // Example: "42" gives LongValue(42), while "4.2" or an empty string gives null,
            // because toLongOrNull accepts only whole numbers in range.
            CustomFieldType.NUMBER ->
                (value as LeadFieldValue.TextValue).let { it.value.toLongOrNull()?.let(FieldValue::LongValue) }
            CustomFieldType.TEXT,
            CustomFieldType.STRING,
            CustomFieldType.PHONE,
            CustomFieldType.URL,
            CustomFieldType.EMAIL,
            ->
                (value as LeadFieldValue.TextValue).let { FieldValue.StringValue(it.value) }
            // Only the selected option's value is kept, as plain text.
            CustomFieldType.LIST ->
                (value as LeadFieldValue.SingleSelectValue).let { FieldValue.StringValue(it.selection.value) }
            // When the text parses, settings containing "%H:%M" keep the time as a DateTimeValue;
            // otherwise only the date is kept. Text that fails to parse gives null.
            CustomFieldType.DATE -> {
                (value as LeadFieldValue.TextValue).let {
                    dateTimeParser.parse(it.value).orNull()?.let { date ->
                        if (customField.settings?.contains("%H:%M") == true) FieldValue.DateTimeValue(date.toLocalDateTime())
                        else FieldValue.DateValue(date.toLocalDate())
                    }
                }
            }
            // A lead custom field of this type, or of BOOLEAN below, throws
            // UnsupportedOperationException and ends the whole emission with an error.
            CustomFieldType.DATETIME ->
                throw UnsupportedOperationException("invalid type for mojo custom fields")
            // Text that parseBooleanOrNull does not recognise yields null, not false.
            CustomFieldType.BOOL ->
                (value as LeadFieldValue.TextValue).let { ActionTypeMatcher.parseBooleanOrNull(it.value)?.let(FieldValue::BooleanValue) }
            // A parsed address with no parts is turned into null, so the field starts empty rather
            // than holding an empty parcelable.
            CustomFieldType.ADDRESS ->
                (value as LeadFieldValue.TextValue).let { AddressFormatter.parseAddress(it.value) }
                    .let { if (it.isEmpty) null else it }
                    ?.let(FieldValue::ParcelableValue)

            // The selections keep their order; an empty selection gives an empty collection value,
            // not null.
            CustomFieldType.MULTI_SELECT_LIST -> {
                (value as LeadFieldValue.MultiSelectValues).let { fieldValue ->
                    val selections = fieldValue.value.map { it.value }

                    FieldValue.StringCollectionValue(selections)
                }
            }
            CustomFieldType.BOOLEAN -> throw UnsupportedOperationException("invalid type for mojo custom fields")
        }

    /**
     * Keeps every entry in list order, whatever its mapping target, pairing the target with its
     * converted value.
     */
    private fun List<MatchedCustomFieldData>.toMatchedValues() = map {
        MatchedCustomFieldToValue(it.mappedTo, toFieldValue(it.value, it.leadCustomField))
    }

    /**
     * Translates a contact edit identifier into the company profile field key used by companyData;
     * Street maps to AddressField, and identifiers not listed give null.
     */
    private fun toApiFieldType(
        editEvent: ContactEditEvent
    ) = when (editEvent) {
        ContactEditEvent.Email -> CompanyField.CompanyProfileField.EmailField
        ContactEditEvent.Facebook -> CompanyField.CompanyProfileField.FacebookField
        ContactEditEvent.Fax -> CompanyField.CompanyProfileField.FaxField
        ContactEditEvent.LinkedIn -> CompanyField.CompanyProfileField.LinkedInField
        ContactEditEvent.Mobile -> CompanyField.CompanyProfileField.MobileField
        ContactEditEvent.Twitter -> CompanyField.CompanyProfileField.TwitterField
        ContactEditEvent.Website -> CompanyField.CompanyProfileField.WebsiteField
        ContactEditEvent.Street -> CompanyField.CompanyProfileField.AddressField
        ContactEditEvent.PostalCode -> CompanyField.CompanyProfileField.ZipField
        ContactEditEvent.City -> CompanyField.CompanyProfileField.CityField
        ContactEditEvent.Region -> CompanyField.CompanyProfileField.RegionField
        ContactEditEvent.Country -> CompanyField.CompanyProfileField.CountryField
        else -> null
    }

    /**
     * Reads one channel of the primary contact; the callers only pass the nine channel identifiers
     * listed here, and any other identifier throws IllegalArgumentException.
     */
    private fun mappedValueOf(
        contactData: SeldeVanDataLoader.PrimaryContactData,
        editEvent: ContactEditEvent
    ) = when (editEvent) {
        ContactEditEvent.Mobile -> contactData.mobile.toStringValue()
        ContactEditEvent.Description -> contactData.description.toStringValue()
        ContactEditEvent.Facebook -> contactData.facebook.toStringValue()
        ContactEditEvent.Phone -> contactData.phone.toStringValue()
        ContactEditEvent.Skype -> contactData.skype.toStringValue()
        ContactEditEvent.Email -> contactData.email.toStringValue()
        ContactEditEvent.LinkedIn -> contactData.linkedIn.toStringValue()
        ContactEditEvent.Twitter -> contactData.twitter.toStringValue()
        ContactEditEvent.Fax -> contactData.fax.toStringValue()
        else -> throw IllegalArgumentException()
    }
}
