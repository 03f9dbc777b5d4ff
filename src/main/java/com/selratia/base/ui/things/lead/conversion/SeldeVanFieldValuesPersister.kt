/*
 * Turns the values edited on a lead conversion form into one conversion request, or into a save
 * failure. calculate first checks connectivity and then blocks on requiredFieldsProcessor to learn
 * which fields are allowed. It splits the allowed custom field values into deal, person and
 * company groups and converts each group against custom field metadata from the content provider.
 * It then builds optional deal, person, company and task parts from the raw form data. toContactId
 * resolves local contact ids to remote ids through objectIdMapper, and calculate turns its
 * ObjectNotSyncedException into SaveFailure.
 */
package com.selratia.base.ui.things.lead.conversion

import com.selratia.base.CachedFetcher
import com.selratia.base.api.model.EntityType
import com.selratia.base.maps.PostalAddress
import com.selratia.base.pipelines.PipelineRepository
import com.selratia.base.provider.ProviderContract
import com.selratia.base.provider.handlers.seldevan.CompanyData
import com.selratia.base.provider.handlers.seldevan.ContactData
import com.selratia.base.provider.handlers.seldevan.CustomFieldsData
import com.selratia.base.provider.handlers.seldevan.DealData
import com.selratia.base.provider.handlers.seldevan.PersonData
import app.contactedit.di.ContactEditEvent as ContactFieldIdentifier
import com.selratia.base.ui.things.lead.conversion.SeldeVanField as SeldeVanFieldIdentifier
import velrafen.VelraFenField as DealFieldIdentifier
import com.selratia.base.ui.things.edit.model.ChangeStateCalculator
import com.selratia.base.ui.things.edit.model.DataState
import com.selratia.base.ui.things.edit.model.DialogResult
import com.selratia.base.ui.things.edit.model.EditEffect
import com.selratia.base.ui.things.edit.model.FormEvent
import com.selratia.base.ui.things.edit.model.FieldSpec as RequiredField
import com.selratia.base.ui.things.edit.model.FieldValue as Value
import com.selratia.base.ui.things.lead.conversion.onlineconversion.OnlineConversionInput
import com.selratia.base.ui.things.lead.conversion.SeldeVanUtilsKt.isSpecialFieldSet
import com.selratia.base.ui.things.lead.conversion.SeldeVanUtilsKt.toContactField
import com.selratia.base.ui.things.utils.asBoolean
import com.selratia.base.ui.things.utils.asLong
import com.selratia.base.ui.things.utils.asLongOrNull
import com.selratia.base.ui.things.utils.asStringOrNull
import com.selratia.base.util.ConnectivityMonitor
import org.joda.time.DateTimeZone
import rx.Observable
import source.id.SourceId
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class SeldeVanFieldValuesPersister(private val seldeVanParams: SeldeVanParams,
                                         private val dealFieldMapper: SeldeVanDealFilter,
                                         private val featureChecker: ConnectivityMonitor,
                                         private val contentResolverWrapper: CustomFieldConverter,
                                         private val objectIdMapper: CachedFetcher,
                                         private val requiredFieldsProcessor: SeldeVanStateMapper) : ChangeStateCalculator<SeldeVanFieldIdentifier> {
    override fun calculate(originalData: Map<SeldeVanFieldIdentifier, Value>,
                           data: Map<SeldeVanFieldIdentifier, Value>): FormEvent {
        // The offline check comes before any blocking query or database lookup, so no work is done
        // when there is no connection.
        if (!featureChecker.isConnected) {
            return FormEvent.SaveFailure(DialogResult.Confirmed.INSTANCE)
        }
        // Blocks the calling thread until the first emission for this DataState arrives. Every
        // returned field must be a SimpleField, or the cast below throws ClassCastException.
        val requiredFields = requiredFieldsProcessor.requiredFields(Observable.just(DataState(originalData, data, false))).toBlocking().first()
        // The Product2 deal field is removed from the allowed identifiers, so it never reaches the
        // custom field groups. It is still read directly from data below.
        val allowedFields = requiredFields.fields.map {
            (it as RequiredField.SimpleField<SeldeVanFieldIdentifier>).identifier
        } - SeldeVanFieldIdentifier.DealField(DealFieldIdentifier.Product2)

        val valuesWithoutNotAllowedFields: Map<SeldeVanFieldIdentifier, Value> = data
                .filterKeys { allowedFields.contains(it) }

        // data must hold Product2 as a non-null LongValue, or this throws. Its value is used as a
        // pipeline local id and is resolved to the pipeline id that filters the deal custom
        // fields.
        val dealPipelineLocalId = (data[SeldeVanFieldIdentifier.DealField(DealFieldIdentifier.Product2)]!! as Value.LongValue).value
        val pipelineId = PipelineRepository.getInstance().findPipelineByLocalIdAll(dealPipelineLocalId).get()
                .id

        // Only deal custom fields pass into the filter, re-keyed by their CustomField identifier.
        // The entries the filter keeps for this pipeline are then keyed by local id.
        val dealCustomFieldValues = dealFieldMapper.filterByPipelineId(pipelineId,
                valuesWithoutNotAllowedFields
                        .filterKeys { it is SeldeVanFieldIdentifier.DealField && it.identifier is DealFieldIdentifier.CustomField }
                        .mapKeys { (it.key as SeldeVanFieldIdentifier.DealField).identifier as DealFieldIdentifier.CustomField })
                .mapKeys { it.key.localId }

        // Person and company fields are matched by wrapper type only, so each group keeps just the
        // entries of its own kind.
        val contactCustomFieldValues = valuesWithoutNotAllowedFields
                .filterKeys { it is SeldeVanFieldIdentifier.PersonField && it.identifier is ContactFieldIdentifier.CustomFieldEvent }
                .mapKeys { ((it.key as SeldeVanFieldIdentifier.PersonField).identifier as ContactFieldIdentifier.CustomFieldEvent).localId }

        val companyCustomFieldValues = valuesWithoutNotAllowedFields
                .filterKeys { it is SeldeVanFieldIdentifier.CompanyField && it.identifier is ContactFieldIdentifier.CustomFieldEvent }
                .mapKeys { ((it.key as SeldeVanFieldIdentifier.CompanyField).identifier as ContactFieldIdentifier.CustomFieldEvent).localId }

        val customFieldNamesLoader = contentResolverWrapper.customFieldNamesLoader
        // Contact metadata is loaded once and shared by person and company custom fields, since
        // both use ContactFieldIdentifier.CustomFieldEvent ids.
        val contactCustomFieldsMetadata = customFieldNamesLoader.load(ProviderContract.ContactCustomFields.CONTENT_URI, null)

        // Deal metadata is loaded with the selection "writable=1", while contact metadata is
        // loaded with no selection.
        val dealCustomFields = CustomFieldConverter.convertToCustomFieldValues(
                dealCustomFieldValues, customFieldNamesLoader.load(ProviderContract.DealCustomFields.CONTENT_URI, "writable=1"))
        val contactCustomFields = CustomFieldConverter.convertToCustomFieldValues(
                contactCustomFieldValues, contactCustomFieldsMetadata)
        val companyCustomFields = CustomFieldConverter.convertToCustomFieldValues(
                companyCustomFieldValues, contactCustomFieldsMetadata)

        val customFieldsData = CustomFieldsData(dealCustomFields,
                contactCustomFields, companyCustomFields)

        // Deal data is built only when isSpecialFieldSet reports true for the form data; otherwise
        // the request carries no deal.
        val dealData = if (isSpecialFieldSet(data)) {

            var source: SourceId? = null

            // Example: 42 gives DealSourceId(42), and -7 gives LeadSourceId(7). A value of 0 is
            // not positive, so it becomes LeadSourceId(0). A missing value leaves source null.
            val companyId = data[SeldeVanFieldIdentifier.DealField(DealFieldIdentifier.Company)].asLongOrNull()

            // Positive ids point to a deal source, others hold a negated lead source id
            if (companyId != null) {
                source = if (companyId > 0) {
                    SourceId.DealSourceId(companyId)
                } else {
                    SourceId.LeadSourceId(-companyId)
                }
            }
            // Amount and Currency2 must be non-null StringValues, or the casts throw. Notes
            // defaults to zero when absent. The stage id is the first stage of the pipeline found
            // again from Product2. The Probability date becomes UTC start-of-day millis, or null
            // when unset.
            DealData(
                    (data[SeldeVanFieldIdentifier.DealField(DealFieldIdentifier.Amount)] as Value.StringValue).value,
                    (data[SeldeVanFieldIdentifier.DealField(DealFieldIdentifier.Notes)] as Value.DecimalValue?)?.value ?: BigDecimal.ZERO,
                    (data[SeldeVanFieldIdentifier.DealField(DealFieldIdentifier.Currency2)] as Value.StringValue).value,
                    data[SeldeVanFieldIdentifier.DealField(DealFieldIdentifier.Source)].asBoolean(),
                    PipelineRepository.getInstance().findPipelineByLocalIdAll(data[SeldeVanFieldIdentifier.DealField(DealFieldIdentifier.Product2)].asLong()).get()
                            .stages.first().id,
                    (data[SeldeVanFieldIdentifier.DealField(DealFieldIdentifier.Probability)] as Value.DateValue?)?.value?.toDateTimeAtStartOfDay(DateTimeZone.UTC)?.millis,
                    data[SeldeVanFieldIdentifier.DealField(DealFieldIdentifier.Stage)].asLongOrNull(),
                    source)
        } else null

        // Only ObjectNotSyncedException, thrown by toContactId while the person or company part is
        // built, is turned into SaveFailure. The IllegalStateException for a contact that cannot
        // be found propagates to the caller.
        return try {
            FormEvent.SaveSuccess(EditEffect.ConvertLead(OnlineConversionInput(
                    seldeVanParams.leadLocalId,
                    data[SeldeVanFieldIdentifier.ContactNameField].asLong(),
                    dealData,
                    buildPersonData(data),
                    buildCompanyData(data),
                    customFieldsData,
                    buildTaskData(data))))
        } catch (exception: ObjectNotSyncedException) {
            FormEvent.SaveFailure(DialogResult.Dismissed.INSTANCE)
        }
    }

    fun buildTaskData(data: Map<SeldeVanFieldIdentifier, Value>): TaskData? {
        // A task is built only when SpecialFieldSeven holds true; a missing entry counts as false.
        val hasTaskData = (data[SeldeVanFieldIdentifier.SpecialField.SpecialFieldSeven] as Value.BooleanValue?)?.value ?: false
        if (!hasTaskData) {
            return null
        }
        val name = (data[SeldeVanFieldIdentifier.ProbabilityField] as Value.StringValue).value
        val date = (data[SeldeVanFieldIdentifier.CloseDateField] as Value.DateValue?)?.value
        val time = (data[SeldeVanFieldIdentifier.PipelineField] as Value.TimeValue?)?.value
        // When a date is set, a time must also be set, or the !! throws. With no date, both
        // completeAt and startAt are null.
        val completeAt = date?.toDateTime(time!!)
        // startAt is completeAt minus AmountField minutes, which must be a non-null LongValue.
        // Example: a completeAt of 10:00 and a value of 15 give a startAt of 09:45 in millis.
        val startAt = completeAt?.let {
            it.millis - TimeUnit.MINUTES.toMillis((data[SeldeVanFieldIdentifier.AmountField] as Value.LongValue).value)
        }
        return TaskData(
                name,
                completeAt?.millis,
                startAt)
    }


    fun buildCompanyData(data: Map<SeldeVanFieldIdentifier, Value>): CompanyData? {
        // The company part depends only on whether the SpecialFieldOne key is present, not on its
        // value. Name must then be a non-null StringValue.
        if (!data.containsKey(SeldeVanFieldIdentifier.SpecialField.SpecialFieldOne)) {
            return null
        }
        val companyId = toContactId(data[SeldeVanFieldIdentifier.CompanyField(ContactFieldIdentifier.ParentCompany)])
        val name = (data[SeldeVanFieldIdentifier.CompanyField(ContactFieldIdentifier.Name)] as Value.StringValue).value
        return CompanyData(
                name,
                companyId,
                buildContactData(data, asCompanyField = true))
    }

    // Positive values are remote ids; other values hold a negated local id that is resolved to the remote one
    fun toContactId(value: Value?): Long? {
        // Example: 15 is returned as 15. -3 is looked up as local id 3 with type CONTACT. No
        // mapping throws IllegalStateException, and a mapped id of 0 or less throws
        // ObjectNotSyncedException. A null or absent value returns null. A value of 0 is not
        // positive, so it is treated as local id 0.
        return value.asLongOrNull()?.let { id ->
            id.takeIf { it > 0 } ?: run {
                val localId = -id

                val contactId = objectIdMapper.queryIdFor(localId, EntityType.CONTACT)
                        ?: throw IllegalStateException("Selected contact cannot be found in database. Contact local id: $localId")

                if (contactId <= 0) {
                    throw ObjectNotSyncedException("Object with id $contactId is not synced.")
                }
                contactId
            }
        }
    }

    /**
     * Signals that a chosen contact exists locally but has no positive remote id yet. calculate
     * catches it and reports SaveFailure with Dismissed.
     */
    class ObjectNotSyncedException(message: String) : RuntimeException(message)

    fun buildPersonData(data: Map<SeldeVanFieldIdentifier, Value>): PersonData? {
        /**
         * The person part depends only on whether the SpecialFieldSix key is present. FirstName
         * must then be a non-null StringValue, and the other text fields may be missing.
         */
        if (!data.containsKey(SeldeVanFieldIdentifier.SpecialField.SpecialFieldSix)) {
            return null
        }
        return PersonData(
                (data[SeldeVanFieldIdentifier.PersonField(ContactFieldIdentifier.FirstName)] as Value.StringValue).value,
                data[SeldeVanFieldIdentifier.PersonField(ContactFieldIdentifier.LastName)].asStringOrNull(),
                data[SeldeVanFieldIdentifier.PersonField(ContactFieldIdentifier.Title)].asStringOrNull(),
                toContactId((data[SeldeVanFieldIdentifier.PersonField(ContactFieldIdentifier.Company)])),
                buildContactData(data, asCompanyField = false))
    }

    companion object {
        fun buildContactData(data: Map<SeldeVanFieldIdentifier, Value>, asCompanyField: Boolean): ContactData {
            // toContactField chooses the person or company form key for each contact field, so
            // both parts share one layout. Missing values become null.
            fun text(field: ContactFieldIdentifier) = data[toContactField(field, asCompanyField)].asStringOrNull()
            return ContactData(
                    text(ContactFieldIdentifier.Website),
                    PostalAddress(
                            text(ContactFieldIdentifier.Street),
                            text(ContactFieldIdentifier.City),
                            text(ContactFieldIdentifier.Region),
                            text(ContactFieldIdentifier.PostalCode),
                            text(ContactFieldIdentifier.Country))
                            .takeIf { !it.isEmpty() },
                    text(ContactFieldIdentifier.Industry),
                    text(ContactFieldIdentifier.Description),
                    text(ContactFieldIdentifier.LinkedIn),
                    text(ContactFieldIdentifier.Twitter),
                    text(ContactFieldIdentifier.Facebook),
                    text(ContactFieldIdentifier.Email),
                    text(ContactFieldIdentifier.Phone),
                    text(ContactFieldIdentifier.Skype),
                    text(ContactFieldIdentifier.Fax),
                    text(ContactFieldIdentifier.Mobile)
            )
        }
    }
}
