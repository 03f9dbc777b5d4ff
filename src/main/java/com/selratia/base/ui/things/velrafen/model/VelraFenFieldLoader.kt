/*
 * Supplies the per-field data for the deal edit form: a plain comparison value from getValue and a
 * stream of CustomFieldExtras from observeField. Fields whose value is an id are resolved to
 * display names through the injected fetchers and wrapped by textValueOf, so a missing name still
 * yields an extras object. The stage-dependent fields read the Reason value as a stage id, and
 * Date2 combines an owner name with write permission and owner lists. The remaining fields get the
 * default observable, and Product2 and contact fields are rejected.
 */
package com.selratia.base.ui.things.velrafen.model

import app.enums.ActorType
import android.content.Context
import com.selratia.base.ui.things.common.IntegrationUserLoader
import com.selratia.base.ui.things.edit.model.CustomFieldExtras
import com.selratia.base.ui.things.edit.model.FieldValue
import com.selratia.base.ui.things.edit.model.FieldValueProvider
import com.selratia.base.ui.things.edit.model.FieldValueStore
import com.selratia.base.ui.things.utils.NameSource
import com.selratia.base.util.CachedValues
import velrafen.VelraFenField
import velrafen.VelraFenParams
import rx.Observable
import provider.uris.CurrentUserTable

class VelraFenFieldLoader(private val contactNameFetcher: NameSource,
                          private val lossReasonNameFetcher: NameProvider,
                          private val unqualifiedReasonNameFetcher: DealNameSource,
                          private val currenciesFetcher: ItemsProvider,
                          private val itemNameLoader: ItemNameLoader,
                          private val dealSourcesFetcher: DealSourcesProvider,
                          private val dealPermissionsFetcher: DealPermissionSource,
                          @JvmField val dealPotentialOwnersFetcher: StageProvider,
                          private val dealFieldsSource: DealFieldsSource,
                          private val dealProvider: DealProvider,
                          @JvmField val velraFenParams: VelraFenParams,
                          @JvmField val notAvailable: FieldValueStore<VelraFenField>,
                          @JvmField val integrationUserLoader: IntegrationUserLoader,
                          @JvmField val context: Context) : FieldValueProvider<VelraFenField> {

    // The deal fetcher that the primary contact's name falls back to when editing.
    @JvmField val dealFetcher: DealFetcher = dealProvider.dealFetcher

    /**
     * Currency2 and custom fields always give Unit, whatever their value. Date2 is paired with
     * Tags and Reason, so a change to either also changes its result. Any other field gives its
     * own value, or Unit when that value is null or absent.
     */
    override fun getValue(field: VelraFenField, data: Map<VelraFenField, FieldValue?>): Any? = when (field) {
        VelraFenField.Currency2, is VelraFenField.CustomField -> Unit
        VelraFenField.Date2 -> Triple(data[field], data[VelraFenField.Tags], data[VelraFenField.Reason])
        else -> data[field] ?: Unit
    }

    /**
     * Each branch either resolves stored ids to display data or falls back to the default
     * observable when the value is missing or is not a LongValue.
     */
    override fun observeField(field: VelraFenField, data: Map<VelraFenField, FieldValue?>): Observable<CustomFieldExtras> =
            when (field) {
                VelraFenField.Amount,
                VelraFenField.Source,
                VelraFenField.Notes,
                VelraFenField.Value2,
                VelraFenField.Probability,
                VelraFenField.Stage,
                VelraFenField.Address,
                VelraFenField.Name -> FieldValueProvider.Defaults.DEFAULT_FIELD_OBSERVABLE
                // The Tags value is read as a contact id and converted to a hybrid id before
                // lookup; distinctUntilChanged drops repeated equal extras when the name source
                // re-emits.
                VelraFenField.Tags -> (data[field] as? FieldValue.LongValue)?.let {
                    val contactId = it.value
                    contactNameFetcher.nameFor(DealHybridIdHelper.toHybridId(contactId))
                            .flatMap { name -> Observable.just(textValueOf(name)) }
                            .distinctUntilChanged()
                } ?: FieldValueProvider.Defaults.DEFAULT_FIELD_OBSERVABLE
                VelraFenField.Owner -> (data[field] as? FieldValue.LongValue)?.let {
                    lossReasonNameFetcher.observeName(it.value).map { name -> textValueOf(name) }
                } ?: FieldValueProvider.Defaults.DEFAULT_FIELD_OBSERVABLE
                VelraFenField.Attachments -> (data[field] as? FieldValue.LongValue)?.let {
                    unqualifiedReasonNameFetcher.loadName(it.value).map { name -> textValueOf(name) }
                } ?: FieldValueProvider.Defaults.DEFAULT_FIELD_OBSERVABLE
                // The stage is looked up again on every emission of the cached pipelines, so a
                // stage that is missing gives an empty name with the found flag false rather than
                // an error.
                VelraFenField.Reason -> (data[field] as? FieldValue.LongValue)?.let {
                    val stageId = it.value
                    CachedValues.pipelines.observe()
                            .map { pipelines -> pipelines.findStageById(stageId).orNull() }
                            .map { stage ->
                                CustomFieldExtras.RelatedObjectExtras(stage?.name ?: "", 2, stage != null, null)
                            }
                } ?: FieldValueProvider.Defaults.DEFAULT_FIELD_OBSERVABLE
                VelraFenField.Currency2 -> currenciesFetcher.observeItems().map { ListWrapper.INSTANCE.invoke(it) as CustomFieldExtras }
                VelraFenField.Date2 -> {
                    // Unlike the branches above, these casts have no fallback: both Date2 and
                    // Reason must hold a LongValue here.
                    val value = data[field] as FieldValue.LongValue
                    val stage = data[VelraFenField.Reason] as FieldValue.LongValue
                    // Each permission emission starts a stage load for the Date2 value and the
                    // stage id, and pairs the permission with the loaded owners.
                    val dealWriteInfo = dealPermissionsFetcher.isWritable()
                            .flatMap { writable ->
                                dealPotentialOwnersFetcher.loadStages(value.value, stage.value)
                                        .map { owners -> writable to owners }
                            }
                    // The user lookup spans active, deactivated and deleted people and
                    // integrations, so an owner who has since left still resolves to a name.
                    val uri = CurrentUserTable.uri(setOf(CurrentUserTable.Status2.ACTIVE,
                                                         CurrentUserTable.Status2.DEACTIVATED,
                                                         CurrentUserTable.Status2.DELETED),
                                                   setOf(ActorType.PERSON, ActorType.INTEGRATION),
                                                   null)
                    val ownerLoader = itemNameLoader.loadName(value.value, uri, false).map { it ?: "" }
                    // combineLatest emits nothing until both the owner name, with null mapped to
                    // an empty string, and the permission pair have emitted once; after that, each
                    // new emission from either source produces a new result.
                    Observable.combineLatest(ownerLoader, dealWriteInfo) { ownerName, writeInfo -> VelraFenStateMapper.INSTANCE.invoke(ownerName, writeInfo) as CustomFieldExtras }
                }
                VelraFenField.Company -> dealSourcesFetcher.getDealSources().map { DealSourcesMapper.instance.invoke(it) as CustomFieldExtras }
                VelraFenField.Pipeline -> FieldValueProvider.Defaults.DEFAULT_FIELD_OBSERVABLE
                is VelraFenField.CustomField -> {
                    val localId = field.localId
                    // singleOrNull gives null when no definition, or more than one, has this
                    // localId; distinctUntilChanged runs before wrapping so an unchanged
                    // definition emits nothing new.
                    dealFieldsSource.getFields()
                            .map { fields -> fields.singleOrNull { it.localId == localId } }
                            .distinctUntilChanged()
                            .map { definition -> definition?.let { CustomFieldExtras.DealCustomFieldExtras(it) } }
                }
                // These fields reach this method only by mistake, and any call with them throws.
                VelraFenField.Product2, is VelraFenField.ContactField -> throw IllegalArgumentException()
            }

    /**
     * A present name yields extras with the found flag true; null yields an empty name with the
     * flag false.
     */
    private fun textValueOf(name: String?): CustomFieldExtras = name?.let { CustomFieldExtras.RelatedObjectExtras(it, 2, true, null) }
            ?: CustomFieldExtras.RelatedObjectExtras("", 2, false, null)

    companion object {
        // The form the name lambdas call it in.
        @JvmStatic
        fun textValueOf(loader: VelraFenFieldLoader, name: String?): CustomFieldExtras = loader.textValueOf(name)
    }
}
