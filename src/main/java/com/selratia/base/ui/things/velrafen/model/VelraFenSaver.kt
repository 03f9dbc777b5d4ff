/*
 * Turns an edited deal form into content-provider writes. calculate first maps each edited field
 * to a column and converts its value into a column value, collecting them into one ContentValues.
 * It then branches on the action. Edit updates the deal row, relinks contacts when the chosen
 * contact changed, syncs tags and writes changed custom fields in one batch. Create inserts the
 * row, then adds tags and every custom field. Reassign writes only the column values. Edit and
 * Create need Reason, Date2 and Tags to hold long values, and Name needs Value2 to hold a time.
 */
package com.selratia.base.ui.things.velrafen.model

import android.content.ContentResolver
import android.content.ContentValues
import android.os.RemoteException
import com.selratia.base.api.model.EntityType
import com.selratia.base.pipelines.PipelineRepository
import com.selratia.base.provider.ProviderContract
import com.selratia.base.provider.ProviderContract.BookingInsertUri
import com.selratia.base.provider.ProviderContract.ContactUris
import velrafen.VelraFenAction
import velrafen.VelraFenParams
import velrafen.VelraFenField as DealFieldIdentifier
import com.selratia.base.ui.things.edit.model.ChangeStateCalculator
import com.selratia.base.ui.things.edit.model.CustomFieldValues
import com.selratia.base.ui.things.edit.model.EditEffect
import com.selratia.base.ui.things.edit.model.FormEvent
import com.selratia.base.ui.things.edit.model.FieldValue as Value
import com.selratia.base.ui.things.lead.conversion.SeldeVanDealFilter
import com.selratia.base.util.TagSync
import cursors.ColumnReader
import cursors.CursorValues.lookupValue
import contentops.BatchOperations2
import contentops.ContentBuilderFactory
import query.QueryBuilder
import contentops.ContentUpdate
import contentops.ContentValuesHelper
import query.SelectionBuilder
import java.math.BigDecimal
import java.math.RoundingMode
import org.joda.time.DateTimeZone

/**
 * dealQuery supplies the resolver for resolving the Tags id, dataSource supplies the deal and
 * contact lookups, and customFields supplies the current field definitions.
 */
class VelraFenSaver(private val velraFenParams: VelraFenParams,
                    private val contentResolver: ContentResolver,
                    private val dataSource: DealContactsQueries,
                    private val seldeVan: SeldeVanDealFilter,
                    private val customFields: DealFieldMapper,
                    private val dealQuery: DealDataSources) : ChangeStateCalculator<DealFieldIdentifier> {

    override fun calculate(originalData: Map<DealFieldIdentifier, Value>,
            data: Map<DealFieldIdentifier, Value>): FormEvent {
        val values = ContentValues()
        // Pairs of column name and converted value, where a null value is later written as a
        // database NULL.
        val logicalVelraFenFieldValues = mutableListOf<Pair<String, DealDataSources.DealValue?>>()
        // Only keys present in data are visited, so a column whose field is absent from data is
        // left out of the write.
        for (field in data.keys) {
            // Fields mapped to null get no column here. Custom fields go through
            // buildCustomFields, and the Address entry is read as the tag set by tagsOf.
            val dbColumnName = when (field) {
                DealFieldIdentifier.Name -> "added_at"
                DealFieldIdentifier.Company -> "source_id"
                DealFieldIdentifier.Stage -> "estimated_win_likelihood"
                DealFieldIdentifier.Pipeline -> null
                DealFieldIdentifier.Product2 -> null
                DealFieldIdentifier.Value2 -> null
                DealFieldIdentifier.Date2 -> "user_id"
                DealFieldIdentifier.Currency2 -> "currency"
                DealFieldIdentifier.Reason -> "pipeline_stage_id"
                DealFieldIdentifier.Owner -> "loss_reason_id"
                is DealFieldIdentifier.CustomField -> null
                is DealFieldIdentifier.ContactField -> null
                DealFieldIdentifier.Amount -> "name"
                DealFieldIdentifier.Address -> null
                DealFieldIdentifier.Source -> "hot"
                DealFieldIdentifier.Tags -> "deal_account_id"
                DealFieldIdentifier.Probability -> "estimated_close_date"
                DealFieldIdentifier.Attachments -> "unqualified_reason_id"
                DealFieldIdentifier.Notes -> "scope"
            }

            if (dbColumnName != null) {
                val maybeFieldValue: Value? = when (field) {
                    // The date is combined with the time held under Value2 and converted to UTC
                    // epoch milliseconds. A missing or non-time Value2 makes the cast throw.
                    DealFieldIdentifier.Name -> {
                        val dateValue = data[DealFieldIdentifier.Name] as Value.DateValue
                        val timeValue = data[DealFieldIdentifier.Value2] as Value.TimeValue
                        Value.LongValue(dateValue.value.toDateTime(timeValue.value, DateTimeZone.UTC).millis)
                    }
                    DealFieldIdentifier.Company -> data[DealFieldIdentifier.Company]
                    DealFieldIdentifier.Stage -> data[DealFieldIdentifier.Stage]
                    DealFieldIdentifier.Reason -> data[DealFieldIdentifier.Reason]
                    DealFieldIdentifier.Owner -> data[DealFieldIdentifier.Owner]
                    DealFieldIdentifier.Date2 -> data[DealFieldIdentifier.Date2]
                    DealFieldIdentifier.Currency2 -> data[DealFieldIdentifier.Currency2]
                    DealFieldIdentifier.Amount -> data[DealFieldIdentifier.Amount]
                    DealFieldIdentifier.Probability -> data[DealFieldIdentifier.Probability]
                    DealFieldIdentifier.Source -> data[DealFieldIdentifier.Source]
                    // An absent Notes value becomes zero, which is stored as the long 0.
                    DealFieldIdentifier.Notes -> (data[DealFieldIdentifier.Notes] as Value.DecimalValue?)
                            ?: Value.DecimalValue(BigDecimal.ZERO)
                    // Resolves the selected hybrid id to its local id; an unresolved id is skipped below
                    DealFieldIdentifier.Tags -> {
                        (data[field] as? Value.LongValue)?.let {
                            // The selected long value is turned into a hybrid id and looked up in
                            // the contact list. The result is null when no row matches.
                            DealHybridIdHelper.toHybridId(it.value).let {
                                lookupValue("id", QueryBuilder(ContactUris.UiListUri).apply {
                                    DealHybridIdHelper.applyHybridIdSelection(this, it)
                                    projection("id")
                                }.execute(dealQuery.contentResolver), null) as Long?
                            }?.let { Value.LongValue(it) }
                        }
                    }
                    DealFieldIdentifier.Attachments -> data[DealFieldIdentifier.Attachments]
                    is DealFieldIdentifier.CustomField -> throw UnsupportedOperationException()
                    is DealFieldIdentifier.ContactField -> throw UnsupportedOperationException()
                    DealFieldIdentifier.Product2 -> throw UnsupportedOperationException()
                    DealFieldIdentifier.Value2 -> throw UnsupportedOperationException()
                    DealFieldIdentifier.Address -> throw UnsupportedOperationException()
                    DealFieldIdentifier.Pipeline -> throw UnsupportedOperationException()
                }
                // HALF_UP rounding applies, so a decimal 12.3456789 becomes 12.345679 and is
                // stored as 12345679. Dates are stored as UTC midnight milliseconds, and any other
                // value type becomes null.
                val dealValue = when (maybeFieldValue) {
                    // Decimals are stored as fixed-point values with six fraction digits
                    is Value.DecimalValue -> DealDataSources.DealValue.LongValue(maybeFieldValue.value.setScale(6, RoundingMode.HALF_UP).unscaledValue().toLong())
                    is Value.StringValue -> DealDataSources.DealValue.StringValue(maybeFieldValue.value)
                    is Value.DateTimeValue -> DealDataSources.DealValue.LongValue(maybeFieldValue.value.toDateTime(DateTimeZone.UTC).millis)
                    is Value.DateValue -> DealDataSources.DealValue.LongValue(maybeFieldValue.value.toDateTimeAtStartOfDay(DateTimeZone.UTC).millis)
                    is Value.LongValue -> DealDataSources.DealValue.LongValue(maybeFieldValue.value)
                    is Value.BooleanValue -> DealDataSources.DealValue.BooleanValue(maybeFieldValue.value)
                    else -> null
                }
                // An unresolved Tags value is dropped so its column is left unchanged. A null for
                // any other column still writes NULL.
                if (field != DealFieldIdentifier.Tags || dealValue != null) {
                    logicalVelraFenFieldValues.add(dbColumnName to dealValue)
                }
            }
        }
        for ((columnName, value) in logicalVelraFenFieldValues) {
            when (value) {
                is DealDataSources.DealValue.StringValue -> {
                    values.put(columnName, value.value)
                }
                is DealDataSources.DealValue.LongValue -> values.put(columnName, value.value)
                is DealDataSources.DealValue.BooleanValue -> values.put(columnName, value.value)
                null -> values.putNull(columnName)
            }
        }

        // The pipeline is found from the stage id held under Reason, and it decides which custom
        // fields belong to this deal. A missing Reason throws at the not-null assertion.
        val pipelineId = PipelineRepository.getInstance().findPipelineByStageId((data[DealFieldIdentifier.Reason]!! as Value.LongValue).value).get().id
        val resultEvent = when (val action = velraFenParams.action) {
            is VelraFenAction.Edit -> {
                // The update also sets modified_flag to 1.
                val uri = BookingInsertUri.withId(action.dealLocalId)
                val insert = ContentUpdate(uri).apply {
                    this.values.putAll(values)
                    ContentValuesHelper.put(this.values, 1, "modified_flag")
                }
                val batchBuilder = BatchOperations2().add(insert)
                // Both the original and the edited Tags value must be long values, or the casts
                // throw.
                val originalArtificialContact = originalData[DealFieldIdentifier.Tags] as Value.LongValue
                val changedArtificialContact = data[DealFieldIdentifier.Tags] as Value.LongValue


                // Contact association inserts are added to the batch only when the chosen contact
                // changed.
                val dbValueOfDataContact = batchBuilder.batch.withOperations(
                        if (originalArtificialContact.value == changedArtificialContact.value) {
                            emptyList()
                        } else {
                            val newViaMap = mutableListOf<Any>()
                            // Blocks until the first deal value is emitted.
                            val deal = dataSource.brivaRo.observeDeals().toBlocking().first()
                            // The contact_id of the list row for the chosen hybrid id is used. If
                            // there is none, the chosen value itself is used.
                            val linkedContact =
                                    QueryBuilder(ContactUris.UiListUri).apply {
                                        projection("contact_id")
                                        DealHybridIdHelper.applyHybridIdSelection(this,
                                                DealHybridIdHelper.toHybridId(changedArtificialContact.value))
                                    }.execute(dataSource.contentResolver)
                                            .readSingle<Long?>(ColumnReader("contact_id", 2)) as Long?
                                            ?: changedArtificialContact.value
                            // The original contact stays linked only when it differs from the
                            // resolved contact, and either the deal's root entity is that contact
                            // or the deal state asks to keep it.
                            if (originalArtificialContact.value != linkedContact &&
                                    (deal.rootEntityId == linkedContact || dataSource.dealStateHandler.getVelraFenState().keepOriginalContactAssociated == true)) {
                                newViaMap += ContentBuilderFactory.create(ProviderContract.DealContacts.URI).apply {
                                    ContentValuesHelper.put(this.values, deal.dealId, "deal_id")
                                    ContentValuesHelper.put(this.values, originalArtificialContact.value, "contact_id")
                                }
                            }
                            // The chosen contact is always linked, and the resolved contact is
                            // linked as well unless it is the deal's root entity.
                            newViaMap += DealHybridIdHelper.insertContact(deal.dealId, changedArtificialContact.value)

                            if (deal.rootEntityId != linkedContact) {
                                newViaMap += DealHybridIdHelper.insertContact(deal.dealId, linkedContact)
                            }
                            newViaMap
                        })
                // Date2 must hold a long value, and it is passed along with the tag sets before
                // and after the edit.
                TagSync.applyTagChanges(dbValueOfDataContact, uri,
                        originalData.tagsOf(), data.tagsOf(), (data[DealFieldIdentifier.Date2] as Value.LongValue).value)
                uri!!
                // Custom fields are compared by id between the original and the edited data, so
                // only changed values are written.
                val originalCustomFieldMap = DealFieldMapper.mapKeysToIds(buildCustomFields(originalData, pipelineId))
                val changedCustomFieldMap = DealFieldMapper.mapKeysToIds(buildCustomFields(data, pipelineId))
                val currentFieldDefinitions = customFields.repository.getFields().toBlocking().first()
                val updateCustomFields = CustomFieldValues.toChangedFieldValues(originalCustomFieldMap, changedCustomFieldMap, currentFieldDefinitions, CustomFieldValueUriBuilder(uri))
                // The deal update was the first operation added to this batch, so the first result
                // is its row count.
                val results = dbValueOfDataContact.batch.withOperations(updateCustomFields).execute(contentResolver)
                val updatedRecords = results.first().count
                // Anything other than exactly one updated row throws IllegalStateException.
                check(updatedRecords == 1) { "Updated deals count: $updatedRecords (should be 1)" }
                FormEvent.SaveSuccess(null)
            }
            is VelraFenAction.Create -> {

                // The row is inserted on its own first, because the tag and custom-field writes
                // need the new deal's uri.
                val uri = ContentBuilderFactory.create(BookingInsertUri.insertUri)
                        .apply {
                            this.values.putAll(values)
                        }.run(contentResolver)
                val batchBuilder = BatchOperations2()

                TagSync.applyTagChanges(batchBuilder, uri,
                        originalData.tagsOf(), data.tagsOf(), (data[DealFieldIdentifier.Date2] as Value.LongValue).value)

                uri!!
                val allFields = DealFieldMapper.mapKeysToIds(buildCustomFields(data, pipelineId))
                val currentFieldDefinitions = customFields.repository.getFields().toBlocking().first()
                // On create, every custom field value is written rather than a diff.
                val insertCustomFields = CustomFieldValues.toFieldValues(allFields, currentFieldDefinitions, CustomFieldValueUriBuilder(uri))
                batchBuilder.withOperations(insertCustomFields).execute(contentResolver)

                // The id taken from the new uri is used to open the details screen or to return an
                // activity result.
                FormEvent.SaveSuccess(if (action.navigateToDetailsScreenAfterSave) {
                    EditEffect.NavigateTo(BookingInsertUri.idOf(uri), EntityType.DEAL)
                } else {
                    EditEffect.ReturnActivityResult(EntityType.DEAL, BookingInsertUri.idOf(uri), null)
                })
            }
            is VelraFenAction.Reassign -> {
                // Reassign skips contacts, tags and custom fields. It runs a plain update with an
                // empty selection plus modified_flag 1.
                val uri = BookingInsertUri.withId(action.dealLocalId)
                val selection = SelectionBuilder()
                val updateValues = ContentValues()
                updateValues.putAll(values)
                ContentValuesHelper.put(updateValues, 1, "modified_flag")
                try {
                    contentResolver.update(uri, updateValues, selection.build(), selection.args())
                } catch (e: RemoteException) {
                    // A RemoteException from the update is rethrown unchecked.
                    throw RuntimeException("Unexpected exception: ", e)
                }
                FormEvent.SaveSuccess(null)
            }
        }
        return resultEvent
    }

    /**
     * Tags are read from the Address entry as a string collection, with duplicates collapsed. A
     * missing entry gives an empty set.
     */
    private fun Map<DealFieldIdentifier, Value>.tagsOf() =
            (this[DealFieldIdentifier.Address] as Value.StringCollectionValue?)?.value?.toSet() ?: emptySet()

    /**
     * Keeps only custom-field entries, then lets the filter drop those that do not belong to the
     * given pipeline.
     */
    fun buildCustomFields(originalProjection: Map<DealFieldIdentifier, Value>, dealPipelineId: Long): Map<DealFieldIdentifier.CustomField, Value> =
            seldeVan.filterByPipelineId(dealPipelineId, originalProjection
                    .filterKeys { it is DealFieldIdentifier.CustomField }
                    .mapKeys { it.key as DealFieldIdentifier.CustomField })
}
