package com.selratia.base.ui.things.lead.conversion

import rx.Observable
import com.selratia.base.api.model.CompanyField
import com.selratia.base.api.model.TransferPermissions
import com.selratia.base.maps.PostalAddress
import com.selratia.base.ui.things.edit.model.ActionTypeMatcher
import com.selratia.base.ui.things.edit.model.FieldValue
import com.selratia.base.ui.things.edit.model.FieldValuesLoader
import com.selratia.base.ui.things.utils.toStringValue
import com.selratia.base.util.CachedValues
import com.selratia.base.util.DateTimeParser
import com.selratia.base.util.SessionPreferences
import app.contactedit.di.ContactEditEvent
import app.customfields.AddressFormatter
import app.customfields.CustomFieldType
import velrafen.VelraFenField
import rx.internal.operators.OperatorDistinctUntilChanged

class SeldeVanFieldValues(val dataSource: SeldeVanDataLoader, val customFieldSource: SeldeVanRepository) : FieldValuesLoader<SeldeVanField> {

    /**
     * The parser is built lazily, so it is created only when the first DATE custom field is
     * converted.
     */
    private val dateTimeParser by lazy {
        SessionPreferences.Provider.get()
        DateTimeParser(SessionPreferences.useAmericanDateFormat())
    }

    /**
     * The five loaded sources are merged into one data object through the data loader's combine
     * function. That object is then paired with the custom-field conversions, and every requested
     * field gets a value computed from that pair.
     */
    override fun loadFields(fields: Set<SeldeVanField>) = Observable
        .combineLatest(
            Observable.combineLatest(
                dataSource.conversionData.observe(),
                CachedValues.currencyCode.observe(),
                CachedValues.pipelines.observe()
                    .w(dataSource::selectPipeline)
                    .v(OperatorDistinctUntilChanged.instance()),
                dataSource.dealSourcesFetcher.observe(),
                dataSource.leadSource.observe(),
                dataSource::combine
            ),
            customFieldSource.conversions
        ) { data: SeldeVanDataLoader.LoadedData, customData: SeldeVanCustomData ->
            val deal = data.deal
            val contactData = data.contactData

            val personFields = customData.personCustomFields.toExistingFieldMap()
            val companyFields = customData.companyCustomFields.toExistingFieldMap()
            val dealFields = customData.dealCustomFields.toExistingFieldMap()

            // The primary contact's data fills the person fields when SpecialFieldSix is loaded, the company fields otherwise
            val primaryContactData = when (SeldeVanField.SpecialField.SpecialFieldSix in fields) {
                true -> contactData.primaryContactData
                false -> null
            }
            val companyPrimaryContactData = when (SeldeVanField.SpecialField.SpecialFieldSix in fields) {
                true -> null
                false -> contactData.primaryContactData
            }

            val companyData = customData.companyFields

            // The company's own address parts come first. An all-empty address becomes null so
            // that the contact's address is used instead.
            val mappedCompanyDataAddress: PostalAddress? = PostalAddress(
                companyData[toApiFieldType(ContactEditEvent.StreetEvent)],
                companyData[toApiFieldType(ContactEditEvent.CityEvent)],
                companyData[toApiFieldType(ContactEditEvent.RegionEvent)],
                companyData[toApiFieldType(ContactEditEvent.PostcodeEvent)],
                companyData[toApiFieldType(ContactEditEvent.CountryEvent)]
            )
                .let { if (it.isEmpty) null else it }

            val contactAddress: PostalAddress? = contactData.address
            // Company fields use this merged address, while person address fields always read the
            // contact's address directly.
            val address: PostalAddress? = mappedCompanyDataAddress ?: contactAddress

            // The resulting map has one entry per requested field. A null value means the field is
            // left without a prefill.
            fields.map {
                it to when (it) {
                    // These special fields never carry an initial value.
                    SeldeVanField.SpecialField.SpecialFieldThree -> null
                    SeldeVanField.SpecialField.SpecialFieldFive -> null
                    SeldeVanField.SpecialField.SpecialFieldFour -> null
                    SeldeVanField.SpecialField.SpecialFieldSix -> null
                    SeldeVanField.SpecialField.SpecialFieldOne -> null
                    is SeldeVanField.PersonField -> {
                        val contactsIndustry = contactData.industry
                        val contactsGeocodedAddress = contactData.geocodedAddress
                        val contactsWebsite = contactData.website

                        when (val identifier = it.identifier) {
                            ContactEditEvent.PersonFirstNameEvent -> contactData.firstName.toStringValue()
                            ContactEditEvent.PersonLastNameEvent -> contactData.lastName.toStringValue()
                            ContactEditEvent.PersonTagsEvent -> null
                            ContactEditEvent.PersonTitleEvent -> contactData.title.toStringValue()
                            ContactEditEvent.PersonWebsiteEvent -> contactsWebsite.toStringValue()
                            ContactEditEvent.CityEvent -> contactAddress?.city.toStringValue()
                            ContactEditEvent.StreetEvent -> contactAddress?.street.toStringValue()
                            ContactEditEvent.PostcodeEvent -> contactAddress?.postcode.toStringValue()
                            ContactEditEvent.CountryEvent -> contactAddress?.country.toStringValue()
                            ContactEditEvent.RegionEvent -> contactAddress?.region.toStringValue()
                            ContactEditEvent.PersonAddressEvent -> contactsGeocodedAddress?.let(FieldValue::ParcelableValue)
                            ContactEditEvent.PersonIndustryEvent -> contactsIndustry.toStringValue()

                            ContactEditEvent.CompanyEmailEvent,
                            ContactEditEvent.CompanyLinkedInEvent,
                            ContactEditEvent.CompanyTwitterEvent,
                            ContactEditEvent.CompanyFaxEvent,
                            ContactEditEvent.CompanyFacebookEvent,
                            ContactEditEvent.CompanyMobileEvent,
                            ContactEditEvent.CompanyPhoneEvent,
                            ContactEditEvent.CompanySkypeEvent,
                            ContactEditEvent.CompanyDescriptionEvent,
                            -> {
                                // This path is only taken when SpecialFieldSix was requested.
                                // Otherwise these person fields stay empty.
                                if (primaryContactData == null) null
                                else mappedValueOf(primaryContactData, identifier)
                            }

                            is ContactEditEvent.CompanyCustomFieldValChanged ->
                                personFields[identifier.localId]

                            else -> throw IllegalArgumentException()
                        }
                    }
                    is SeldeVanField.CompanyField -> {
                        val contactsIndustry = contactData.industry
                        val contactsGeocodedAddress = contactData.geocodedAddress
                        val contactsWebsite = contactData.website

                        when (val identifier = it.identifier) {
                            ContactEditEvent.CompanyNameEvent -> contactData.companyName.toStringValue()
                            ContactEditEvent.CompanyTagsEvent -> null

                            ContactEditEvent.CityEvent -> address?.city.toStringValue()
                            ContactEditEvent.StreetEvent -> address?.street.toStringValue()
                            ContactEditEvent.PostcodeEvent -> address?.postcode.toStringValue()
                            ContactEditEvent.CountryEvent -> address?.country.toStringValue()
                            ContactEditEvent.RegionEvent -> address?.region.toStringValue()

                            ContactEditEvent.PersonAddressEvent -> contactsGeocodedAddress?.let(FieldValue::ParcelableValue)
                            ContactEditEvent.PersonIndustryEvent -> contactsIndustry.toStringValue()

                            ContactEditEvent.PersonWebsiteEvent -> {
                                val apiField = toApiFieldType(identifier)

                                // The company's profile website takes precedence over the
                                // contact's website.
                                companyData[apiField].toStringValue() ?: contactsWebsite.toStringValue()
                            }

                            ContactEditEvent.CompanyEmailEvent,
                            ContactEditEvent.CompanyLinkedInEvent,
                            ContactEditEvent.CompanyTwitterEvent,
                            ContactEditEvent.CompanyFaxEvent,
                            ContactEditEvent.CompanyFacebookEvent,
                            ContactEditEvent.CompanyMobileEvent,
                            ContactEditEvent.CompanyPhoneEvent,
                            ContactEditEvent.CompanySkypeEvent,
                            ContactEditEvent.CompanyDescriptionEvent,
                            -> companyData[toApiFieldType(identifier)].toStringValue()
                                ?: if (companyPrimaryContactData == null) null
                                else mappedValueOf(companyPrimaryContactData, identifier)

                            is ContactEditEvent.CompanyCustomFieldValChanged -> companyFields[identifier.localId]

                            else -> throw IllegalArgumentException()
                        }
                    }
                    is SeldeVanField.DealField -> when (val identifier = it.identifier) {
                        VelraFenField.Name ->
                            FieldValue.StringValue(deal.name)
                        VelraFenField.Notes -> null
                        VelraFenField.Currency ->
                            FieldValue.StringValue(deal.currency)
                        // The source always starts unset, independent of the lead's source.
                        VelraFenField.Source ->
                            FieldValue.BooleanValue(false)
                        // The product slot carries the pipeline id chosen by the data loader.
                        VelraFenField.Product ->
                            FieldValue.LongValue(deal.pipeline)
                        VelraFenField.Closed,
                        VelraFenField.Amount,
                        -> null
                        // When the deal has no stage, the field gets no value.
                        VelraFenField.Stage ->
                            deal.stage?.let(FieldValue::LongValue)
                        is VelraFenField.CustomField -> dealFields[identifier.localId]
                        else -> throw IllegalArgumentException()
                    }
                    // The probability slot is prefilled with the task description text.
                    SeldeVanField.ProbabilityField -> FieldValue.StringValue(data.task.description)
                    SeldeVanField.CloseDateField -> null
                    SeldeVanField.PipelineField -> null
                    // reminder offset in minutes
                    SeldeVanField.AmountField -> FieldValue.LongValue(60L)
                    // The owner id from the loaded data is used for this slot.
                    SeldeVanField.ContactNameField -> FieldValue.LongValue(data.owner)
                    // These two special fields are fixed flags: SpecialFieldTwo always starts true
                    // and SpecialFieldSeven always starts false.
                    SeldeVanField.SpecialField.SpecialFieldTwo -> FieldValue.BooleanValue(true)
                    SeldeVanField.SpecialField.SpecialFieldSeven -> FieldValue.BooleanValue(false)
                    SeldeVanField.PrimaryNameField -> {
                        // These lists are not filtered like the maps above. Every matched value is
                        // carried over, whatever its mapping target is, so the whole
                        // lead-to-record mapping travels as one parcelable value.
                        val dealValues = customData.dealCustomFields.toMatchedValues()
                        val personValues = customData.personCustomFields.toMatchedValues()
                        val companyValues = customData.companyCustomFields.toMatchedValues()

                        FieldValue.ParcelableValue(
                            LeadCustomFieldsMapping(deals = dealValues, contacts = personValues, companies = companyValues)
                        )
                    }
                }
            }.toMap()
        }.r()

    /**
     * Entries are keyed by their mapping target first, so when two entries share an equal target
     * the later one wins. Only targets that point at an existing custom field are kept, and they
     * are then re-keyed by that field's id so lookups by local id work.
     */
    private fun List<MatchedCustomFieldData>.toExistingFieldMap() =
        associate { it.mappedTo to toFieldValue(it.value, it.leadCustomField) }
            .filterKeys { it is MappedTo.ExistingCustomField }
            .mapKeys { (it.key as MappedTo.ExistingCustomField).customFieldId }

    /**
     * Each cast assumes the lead value variant matches the field type. A mismatch, such as a
     * select value on a NUMBER field, fails with a ClassCastException. A value that cannot be
     * parsed yields null instead.
     */
    private fun toFieldValue(value: LeadFieldValue, customField: TransferPermissions) =
        when (CustomFieldType.fromTypeName(customField.type)) {
            // Only whole numbers convert. For example, "12" gives LongValue(12), while "1.5" or ""
            // give null.
            CustomFieldType.NUMBER ->
                (value as LeadFieldValue.TextValue).let { it.value.toLongOrNull()?.let(FieldValue::LongValue) }
            CustomFieldType.TEXT,
            CustomFieldType.STRING,
            CustomFieldType.PHONE,
            CustomFieldType.URL,
            CustomFieldType.EMAIL,
            ->
                (value as LeadFieldValue.TextValue).let { FieldValue.StringValue(it.value) }
            CustomFieldType.LIST ->
                (value as LeadFieldValue.SingleSelectValue).let { FieldValue.StringValue(it.selection.value) }
            // If the text does not parse as a date, the result is null. When the field settings
            // contain "%H:%M", a date-time value is produced; otherwise the value keeps only the
            // date part.
            CustomFieldType.DATE -> {
                (value as LeadFieldValue.TextValue).let {
                    dateTimeParser.parse(it.value).orNull()?.let { date ->
                        if (customField.settings?.contains("%H:%M") == true) FieldValue.DateTimeValue(date.K())
                        else FieldValue.DateValue(date.J())
                    }
                }
            }
            // DATETIME and BOOLEAN have no lead-side representation here. Reaching either one
            // aborts the whole load with an exception.
            CustomFieldType.DATETIME ->
                throw UnsupportedOperationException("invalid type for mojo custom fields")
            CustomFieldType.BOOL ->
                (value as LeadFieldValue.TextValue).let { ActionTypeMatcher.parseBooleanOrNull(it.value)?.let(FieldValue::BooleanValue) }
            // An address that parses to nothing becomes null rather than an empty parcelable.
            CustomFieldType.ADDRESS ->
                (value as LeadFieldValue.TextValue).let { AddressFormatter.parseAddress(it.value) }
                    .let { if (it.isEmpty) null else it }
                    ?.let(FieldValue::ParcelableValue)

            // Only the selection values are kept, in their original order.
            CustomFieldType.MULTI_SELECT_LIST -> {
                (value as LeadFieldValue.MultiSelectValues).let { fieldValue ->
                    val selections = fieldValue.value.map { it.value }

                    FieldValue.StringCollectionValue(selections)
                }
            }
            CustomFieldType.BOOLEAN -> throw UnsupportedOperationException("invalid type for mojo custom fields")
        }

    private fun List<MatchedCustomFieldData>.toMatchedValues() = map {
        MatchedCustomFieldToValue(it.mappedTo, toFieldValue(it.value, it.leadCustomField))
    }

    /**
     * Events without a company profile counterpart map to null rather than throwing, so callers
     * can look them up and fall through to other sources.
     */
    private fun toApiFieldType(
        editEvent: ContactEditEvent
    ) = when (editEvent) {
        ContactEditEvent.CompanyEmailEvent -> CompanyField.CompanyProfileField.EmailField
        ContactEditEvent.CompanyFacebookEvent -> CompanyField.CompanyProfileField.FacebookField
        ContactEditEvent.CompanyFaxEvent -> CompanyField.CompanyProfileField.FaxField
        ContactEditEvent.CompanyLinkedInEvent -> CompanyField.CompanyProfileField.LinkedInField
        ContactEditEvent.CompanyMobileEvent -> CompanyField.CompanyProfileField.MobileField
        ContactEditEvent.CompanyTwitterEvent -> CompanyField.CompanyProfileField.TwitterField
        ContactEditEvent.PersonWebsiteEvent -> CompanyField.CompanyProfileField.WebsiteField
        ContactEditEvent.StreetEvent -> CompanyField.CompanyProfileField.AddressField
        ContactEditEvent.PostcodeEvent -> CompanyField.CompanyProfileField.ZipField
        ContactEditEvent.CityEvent -> CompanyField.CompanyProfileField.CityField
        ContactEditEvent.RegionEvent -> CompanyField.CompanyProfileField.RegionField
        ContactEditEvent.CountryEvent -> CompanyField.CompanyProfileField.CountryField
        else -> null
    }

    /**
     * Only the nine company contact-channel events are accepted here. Any other event throws, so
     * callers must pass one of the events listed in their own branch.
     */
    private fun mappedValueOf(
        contactData: SeldeVanDataLoader.PrimaryContactData,
        editEvent: ContactEditEvent
    ) = when (editEvent) {
        ContactEditEvent.CompanyMobileEvent -> contactData.mobile.toStringValue()
        ContactEditEvent.CompanyDescriptionEvent -> contactData.description.toStringValue()
        ContactEditEvent.CompanyFacebookEvent -> contactData.facebook.toStringValue()
        ContactEditEvent.CompanyPhoneEvent -> contactData.phone.toStringValue()
        ContactEditEvent.CompanySkypeEvent -> contactData.skype.toStringValue()
        ContactEditEvent.CompanyEmailEvent -> contactData.email.toStringValue()
        ContactEditEvent.CompanyLinkedInEvent -> contactData.linkedIn.toStringValue()
        ContactEditEvent.CompanyTwitterEvent -> contactData.twitter.toStringValue()
        ContactEditEvent.CompanyFaxEvent -> contactData.fax.toStringValue()
        else -> throw IllegalArgumentException()
    }
}
