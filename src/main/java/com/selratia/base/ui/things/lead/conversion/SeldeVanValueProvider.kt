/*
 * Supplies the lead-conversion form with two things per field: a value from getValue that changes
 * only when the data the field depends on changes, and an rx stream of display extras from
 * observeField. Both methods switch on the field kind. Person and company fields go through
 * loadRelatedValue, and custom fields go through entityRepository. Deal fields draw on the
 * currency, pipeline, lead and source providers. The contact-name field combines distribution
 * users, contact ids and, when a deal is involved, that deal's contacts. Helper builders receive
 * this provider, so they can reach the injected sources.
 */
package com.selratia.base.ui.things.lead.conversion

import android.content.Context
import com.selratia.base.R
import com.selratia.base.api.model.EntityType
import com.selratia.base.ui.things.common.IntegrationUserLoader
import com.selratia.base.ui.things.velrafen.model.DealHybridIdHelper
import com.selratia.base.ui.things.velrafen.model.DealSourcesProvider
import com.selratia.base.ui.things.velrafen.model.ItemsProvider
import com.selratia.base.ui.things.edit.model.CustomFieldExtras
import com.selratia.base.ui.things.edit.model.FieldValue
import com.selratia.base.ui.things.edit.model.FieldValueProvider
import com.selratia.base.ui.things.edit.model.FieldValueStore
import com.selratia.base.ui.things.lead.conversion.SeldeVanField.*
import com.selratia.base.ui.things.lead.conversion.SeldeVanUtilsKt.isSpecialFieldSet
import com.selratia.base.ui.things.utils.NameCache
import com.selratia.base.ui.things.utils.NameSource
import com.selratia.base.ui.things.utils.asLongOrNull
import com.selratia.base.util.CachedValues
import app.contactedit.di.ContactEditEvent as ContactEditField
import app.contactedit.di.ContactEditEvent.*
import velrafen.VelraFenField
import app.reactive.shareLatest

/**
 * The injected sources are read lazily inside observeField. Nothing is fetched until a returned
 * observable is subscribed.
 */
class SeldeVanValueProvider(
    val currenciesFetcher: ItemsProvider,
    val dealSourcesFetcher: DealSourcesProvider,
    val dealFetcher: LeadDataProvider,
    val reminderFetcher: ContactIdsProvider,
    @JvmField val lookupFetcher: UserDataSource,
    @JvmField val context: Context,
    val entityRepository: ContextHolder,
    @JvmField val unavailableFieldRelatedObjects: FieldValueStore<SeldeVanField>,
    val hybridItemLoader: NameSource,
    @JvmField val remoteContactNameCache: NameCache,
    val typeSource: IntegrationUserLoader
) : FieldValueProvider<SeldeVanField> {

    /**
     * Fields listed with Unit get the same result whatever data holds, so their result never
     * changes with the form's contents. Other fields return their stored entry, or a tuple of the
     * entries they depend on.
     */
    override fun getValue(f: SeldeVanField, data: Map<SeldeVanField, FieldValue>): Any = when (f) {
        is PersonField -> when (f.identifier) {
            // Company, Address and CustomerStatus are absent from this list, so their stored value
            // is returned. A different selected company therefore gives a different result, and
            // observeField resolves that company's name.
            FirstName, LastName, Title, Description, Email, Phone, Mobile, Fax, Website, Twitter, Facebook,
            LinkedIn, Skype, Street, City, PostalCode, Region, Country, Industry, Tags -> Unit
            else -> data[f] ?: Unit
        }
        is CompanyField -> when (f.identifier) {
            // ParentCompany, Address and CustomerStatus fall through to the stored entry, like
            // Company does for persons.
            Name, Description, Email, Phone, Mobile, Fax, Website, Twitter, Facebook,
            LinkedIn, Skype, Street, City, PostalCode, Region, Country, Industry, Tags -> Unit
            else -> data[f] ?: Unit
        }
        is DealField -> when (f.identifier) {
            VelraFenField.Currency2, is VelraFenField.CustomField -> Unit
            // Product2 also depends on the contact name, so changing that name refreshes it.
            VelraFenField.Product2 -> Pair(data[f], data[ContactNameField])
            else -> data[f] ?: Unit
        }
        // Pairs this field with the deal Product2 and the second special field, so a change to
        // either one re-evaluates the contact name.
        ContactNameField -> listOf(data[f], data[DealField(VelraFenField.Product2)], data[SpecialField.SpecialFieldTwo])
        // These fields use the default observable in observeField, so nothing in data affects
        // them.
        PipelineField,
        CloseDateField,
        ProbabilityField,
        PrimaryNameField,
        is SpecialField -> Unit
        // observeField reads this entry as a LongValue offset, so the stored value is the
        // dependency.
        AmountField -> data[f] ?: Unit
    }

    override fun observeField(f: SeldeVanField, data: Map<SeldeVanField, FieldValue>): rx.Observable<CustomFieldExtras> {
        return when (f) {
            is PersonField -> {
                when (val identifier = f.identifier) {
                    FirstName, LastName, Title, Company, Description, Email, Phone, Mobile, Fax, Website, Twitter,
                    Facebook, LinkedIn, Skype, Street, City, PostalCode, Region, Country, Industry, Tags, Address, CustomerStatus -> {
                        // Every identifier listed here is accepted by loadRelatedValue. Only
                        // Company yields more than the default observable.
                        loadRelatedValue(f, identifier, data[f])
                    }
                    is CustomFieldEvent -> {
                        // Person custom fields are looked up by their local id under the PERSON
                        // conversion type. Companies and deals below do the same with their own
                        // types.
                        entityRepository.loadEntity(ContextHolder.ConversionType.PERSON, identifier.localId)
                    }
                    else -> throw IllegalArgumentException()
                }
            }
            is CompanyField -> {
                when (val identifier = f.identifier) {
                    Name, Description, Email, Phone, Mobile, Fax, Website, Twitter, Facebook, LinkedIn, Skype,
                    Street, City, PostalCode, Region, Country, Industry, Tags, ParentCompany, Address, CustomerStatus -> {
                        loadRelatedValue(f, identifier, data[f])
                    }
                    is CustomFieldEvent -> {
                        entityRepository.loadEntity(ContextHolder.ConversionType.COMPANY, identifier.localId)
                    }
                    else -> throw IllegalArgumentException()
                }
            }
            is DealField -> {
                when (val identifier = f.identifier) {
                    VelraFenField.Amount,
                    VelraFenField.Notes,
                    VelraFenField.Stage,
                    VelraFenField.Probability,
                    VelraFenField.Source -> FieldValueProvider.Defaults.DEFAULT_FIELD_OBSERVABLE
                    // Each emitted item list is converted into extras.
                    VelraFenField.Currency2 -> {
                        currenciesFetcher.observeItems()
                            .map { ListToFieldsMapper.INSTANCE.invoke(it) as CustomFieldExtras }
                    }
                    VelraFenField.Product2 -> {
                        // Only visible pipelines are kept. Repeated identical lists are dropped
                        // before the edit model is rebuilt.
                        CachedValues.pipelines.observe()
                            .map { VisiblePipelineMapper.INSTANCE.invoke(it) }
                            .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance())
                            .map { ListToEditModel.INSTANCE.invoke(it) as CustomFieldExtras }
                    }
                    VelraFenField.Company -> {
                        // combineLatest emits nothing until both the lead's contact id and the
                        // deal sources have emitted, then emits again on either change. Duplicate
                        // contact ids are filtered first.
                        rx.Observable.combineLatest(
                            dealFetcher.leadData().map(SeldeVanSelector.contactIdSelector::invoke).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance()),
                            dealSourcesFetcher.getDealSources(), { contactId, sources ->
                            LeadRowsBuilder(this).invoke(contactId, sources)
                        }).map { ListToSourceModelMapper.INSTANCE.invoke(it) as CustomFieldExtras }
                    }
                    is VelraFenField.CustomField -> {
                        entityRepository.loadEntity(ContextHolder.ConversionType.DEAL, identifier.localId)
                    }
                    else -> throw IllegalArgumentException()
                }
            }
            AmountField -> {
                // The cast throws when the entry is missing or is not a LongValue.
                val value = data[f] as FieldValue.LongValue
                // The label array and the offset array are read as parallel: offset i belongs to
                // label i.
                val newPossiblity = context.resources.getStringArray(R.array.appointment_reminders)
                val remindersOffsets = context.resources.getIntArray(R.array.appointment_reminders_offsets)
                // A linear search finds the offset equal to the stored value. For example, offsets
                // [0, 15, 60] and value 15 give position 1, and the label at index 1 is shown.
                // Position stays -1 when nothing matches.
                var position = -1
                for (i in remindersOffsets.indices) {
                    if (remindersOffsets[i].toLong() == value.value) {
                        position = i
                        break
                    }
                }
                // The label is emitted once, synchronously.
                rx.internal.util.ScalarSynchronousObservable.create(CustomFieldExtras.RelatedObjectExtras(newPossiblity[position], 6, false, null))
            }
            ContactNameField -> {
                // The special field decides both the distribution entity type and whether a deal
                // id is read.
                val hasDeal = isSpecialFieldSet(data)

                val dealId = when {
                    // Only read when the special field is set, and then the Product2 entry must be
                    // a LongValue or the cast throws.
                    isSpecialFieldSet(data) -> (data[DealField(VelraFenField.Product2)] as FieldValue.LongValue).value
                    else -> null
                }

                // The stored contact-name entry must be a LongValue. Its value is passed to
                // ConversionLeadLoader below.
                val defaultValue = data[ContactNameField] as FieldValue.LongValue

                // DEAL is chosen when the special field is set, otherwise CONTACT. The resulting
                // stream is subscribed twice below, once for sections and once for the lead name,
                // so it goes through shareLatest.
                val distributionUserIds = when {
                    hasDeal -> EntityType.DEAL
                    else -> EntityType.CONTACT
                }.let { typeSource.getUserIdsForDistribution(it).shareLatest() }

                // Each list of distribution user ids becomes a section.
                val newPossiblity = distributionUserIds.map { DistributionSectionMapper(this).invoke(it) }

                // With a deal selected, the deal's contacts are loaded as well
                var dealContactsId = reminderFetcher.loadContactIds()
                if (dealId != null) {
                    // Every emission of plain contact ids is replaced by the contacts of this
                    // deal. A newer emission cancels the previous deal lookup, and repeated equal
                    // results are dropped.
                    dealContactsId = dealContactsId.switchMap { reminderFetcher.loadDealContactIds(dealId) }
                        .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance())
                }

                // The pipeline section mapper gets this flag so it can treat the deal case
                // differently.
                val includesDeal = dealId != null

                // The distribution users head the sections; the users section is marked preferred
                // when a deal is created.
                val merged = rx.Observable.combineLatest(newPossiblity,
                    dealContactsId.map { contactIds -> PipelineSectionMapper(reminderFetcher, includesDeal).invoke(contactIds) },
                    SectionMerger.instance::invoke
                )

                // The resolved lead name and the merged sections are joined into the final extras.
                // The result updates whenever either side emits.
                rx.Observable.combineLatest(
                    distributionUserIds.switchMap { ConversionLeadLoader(this, defaultValue.value, 0).invoke(it) as rx.Observable<String> }, merged,
                    ConvertedLeadFactory.instance::invoke
                ) as rx.Observable<CustomFieldExtras>
            }
            // These fields carry no related data and use the shared default stream.
            PipelineField,
            CloseDateField,
            ProbabilityField,
            is SpecialField -> FieldValueProvider.Defaults.DEFAULT_FIELD_OBSERVABLE
            PrimaryNameField -> FieldValueProvider.Defaults.DEFAULT_FIELD_OBSERVABLE
        }
    }

    // Only company references are resolved to a name; other contact fields have nothing to load
    fun loadRelatedValue(field: SeldeVanField, identifier: ContactEditField, value: FieldValue?): rx.Observable<CustomFieldExtras> {
        // Identifiers without related objects return the default stream. Any identifier outside
        // both lists throws.
        return when (identifier) {
            FirstName, LastName, Title, Name, Description, Email, Phone, Mobile, Fax, Website, Twitter, Facebook,
            LinkedIn, Skype, Street, City, PostalCode, Region, Country, Industry, Tags, Address, CustomerStatus -> {
                FieldValueProvider.Defaults.DEFAULT_FIELD_OBSERVABLE
            }
            Company, ParentCompany -> {
                // When no id can be read from the value, the default stream is returned and no
                // lookup starts.
                val id = value.asLongOrNull()
                if (id != null) {
                    // The name is looked up first by the hybrid id built from the local id. When
                    // that gives null, remoteContactNameCache is tried with the raw id.
                    val hybridId = DealHybridIdHelper.fromLocalId(id)
                    hybridItemLoader.nameFor(hybridId)
                        .map { name -> name ?: remoteContactNameCache.getName(id) }
                        .switchMap { name ->
                            // An unresolved name marks the field's related object unavailable.
                            SeldeVanFieldEditor(this, field, id).invoke(name) as rx.Observable<CustomFieldExtras>
                        }
                        .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance())
                } else {
                    FieldValueProvider.Defaults.DEFAULT_FIELD_OBSERVABLE
                }
            }
            else -> throw IllegalArgumentException()
        }
    }
}
