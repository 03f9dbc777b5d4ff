/*
 * Saves and restores the deal form built on VelraFenField values. save validates first, then for
 * non-Reassign actions checks that a changed Tags contact id still exists in the contact provider.
 * When the Reason stage changes to a LOST or UNQUALIFIED category, it may ask for a reason before
 * saving. observeResults merges confirmation results with Absent results from fetching the deal.
 * restoreValues hands both data maps to the confirmation helper.
 */
package com.selratia.base.ui.things.velrafen.model

import android.database.CursorWrapper
import android.os.RemoteException
import com.selratia.base.api.model.LossReasonSettings
import com.selratia.base.pipelines.PipelineRepository
import com.selratia.base.provider.ProviderContract
import com.selratia.base.provider.ProviderContract.PipelineCategory
import com.selratia.base.ui.things.edit.model.FieldStateCalculator
import com.selratia.base.ui.things.edit.model.ConfirmationIfEdited as FormConfirmation
import com.selratia.base.ui.things.edit.model.FormEvent
import com.selratia.base.ui.things.edit.model.FormSaver
import com.selratia.base.ui.things.edit.model.RequiredFieldsData
import com.selratia.base.ui.things.edit.model.ValidationErrorsStore
import com.selratia.base.ui.things.edit.model.FieldValue as Value
import com.selratia.base.util.ModelRegistry
import com.selratia.base.util.Optional
import com.google.common.collect.FluentIterable
import cursors.SafeCursor as SafeCursorWrapper
import query.QueryExecutor as FilterCursorLoader
import query.ProjectionBuilder
import query.QueryBuilder
import query.SelectionBuilder
import velrafen.VelraFenAction
import velrafen.VelraFenField
import velrafen.VelraFenParams
import java.util.Collections
import rx.Observable
import rx.functions.Func1
import com.selratia.base.ui.things.velrafen.model.ResultToActionMapper.INSTANCE as ConfirmationEventMapper

internal class VelraFenInteractor(
    private val confirmationIfEdited: FormConfirmation<VelraFenField>,
    private val fieldValidator: FieldStateCalculator<VelraFenField>,
    private val context: StagePickerFactory,
    private val validationErrorsObserver: ValidationErrorsStore<VelraFenField>,
    private val resolver: VelraFenResolver,
    private val dealStateSource: DealFetchState,
    private val velraFenParams: VelraFenParams
) : FormSaver<VelraFenField> {

    /**
     * The returned stream is empty on validation errors. Otherwise it is a single Saving or
     * SaveFailure(null) event, or, when a reason is asked for, the mapped activity-result stream.
     */
    override fun save(
        originalData: Map<VelraFenField, Value?>,
        currentData: Map<VelraFenField, Value?>,
        requiredFields: RequiredFieldsData<VelraFenField>
    ): Observable<FormEvent> {
        // Validation runs before any provider query. Any error is published to the store, and the
        // returned stream completes without an event.
        val validationErrors = fieldValidator.calculateStates(currentData, requiredFields)
        if (validationErrors.isNotEmpty()) {
            validationErrorsObserver.publishErrors(validationErrors)
            return Observable.empty()
        } else {
            // Reassign skips the contact and stage checks entirely.
            if (velraFenParams.action is VelraFenAction.Reassign) {
                return Observable.just(FormEvent.Saving.INSTANCE)
            }
            // The original contact may be null (e.g. on create), so any chosen contact then counts as
            // changed.
            val originalContact = (originalData.getValue(VelraFenField.Tags) as Value.LongValue?)?.value
            // The current contact must be a non-null LongValue; a null value throws here.
            val newContact = (currentData.getValue(VelraFenField.Tags) as Value.LongValue).value
            if (originalContact != newContact) {
                // The newly chosen contact must still exist locally
                val query = QueryBuilder(ProviderContract.ContactUris.CONTENT_URI)
                // Contact ids use the signed hybrid encoding: -5 selects local row _id 5, 5 selects
                // remote id 5.
                DealHybridIdHelper.applyHybridIdSelection(query, DealHybridIdHelper.toHybridId(newContact))
                // The cast assumes execute yields a SafeCursor. The cursor is closed in finally
                // even if rowCount throws.
                val cursor = query.execute(resolver.contentResolver) as SafeCursorWrapper
                val rowCount = try {
                    cursor.rowCount()
                } finally {
                    cursor.close()
                }
                // A contact missing locally fails the save with no error payload.
                if (rowCount == 0) {
                    return Observable.just(FormEvent.SaveFailure(null))
                }
            }

            // Reason holds the stage id. FieldValue equality decides whether the stage changed. An
            // unchanged stage saves at once without loading any settings.
            val originalStage = originalData[VelraFenField.Reason]
            val newStage = currentData[VelraFenField.Reason]
            return if (originalStage != newStage) {
                val newStageValue = newStage as Value.LongValue
                // The changed stage must be a non-null LongValue, and get() assumes the repository
                // knows that stage id.
                val stageCategory = PipelineRepository.getInstance().findStageById(newStageValue.value).get().category
                val adapters = ModelRegistry.adapters
                val selection = SelectionBuilder()
                val projection = ProjectionBuilder()
                // The projection columns come from the model registry's adapter for
                // LossReasonSettings.
                Collections.addAll(projection.columns, *adapters.getProjection(LossReasonSettings::class.java))
                val contentResolver = context.resolver
                // The empty selection with "id DESC LIMIT 1" reads at most the row with the
                // highest id. A RemoteException is rethrown unchecked.
                val cursor: CursorWrapper = try {
                    SafeCursorWrapper(
                        FilterCursorLoader(1, contentResolver).query(
                            ProviderContract.LossReasonSettingsUris.CONTENT_URI,
                            projection.build(),
                            selection.selection(),
                            selection.selectionArgs(),
                            "id DESC LIMIT 1"
                        )
                    )
                } catch (e: RemoteException) {
                    throw RuntimeException("Unexpected exception: ", e)
                }
                val loaded = try {
                    val list = ArrayList<Any?>()
                    var position = 0
                    // Rows are walked by absolute position until moveToPosition fails, so an empty
                    // cursor yields an empty list.
                    while (cursor.moveToPosition(position)) {
                        list.add(adapters.fromCursor(cursor, LossReasonSettings::class.java))
                        position++
                    }
                    FluentIterable.from(list)
                } finally {
                    cursor.close()
                }
                // With no stored row, a default-constructed LossReasonSettings decides the prompt.
                val settings = loaded.firstOrNull() as LossReasonSettings? ?: LossReasonSettings()

                // Example: a LOST stage with askForLossReason set and Owner already filled does
                // not prompt and saves directly. Owner null would prompt. UNQUALIFIED checks
                // Attachments instead.
                val shouldAskForReason = when (stageCategory) {
                    PipelineCategory.LOST -> settings.askForLossReason && currentData[VelraFenField.Owner] == null
                    PipelineCategory.UNQUALIFIED -> settings.askForUnqualifiedReason && currentData[VelraFenField.Attachments] == null
                    else -> false
                }
                if (shouldAskForReason) {
                    val id = (currentData[VelraFenField.Reason] as Value.LongValue).value
                    // The prompt runs on a worker from the stage store's scheduler and is given
                    // the new stage id.
                    context.stageStore.cache.createWorker().schedule(ReasonPromptRunnable(context, id))
                    // Activity results observed for 8 and 9 are merged. ActivityResultMapper turns
                    // each one into a picker result, which VelraFenResultMapper turns into a form
                    // event.
                    return Observable.merge(
                        context.activityResultHelper.observeActivityResult(8),
                        context.activityResultHelper.observeActivityResult(9)
                    ).map(ActivityResultMapper.INSTANCE).map(VelraFenResultMapper)
                } else {
                    Observable.just(FormEvent.Saving.INSTANCE)
                }
            } else {
                Observable.just(FormEvent.Saving.INSTANCE)
            }
        }
    }

    override fun restoreValues(
        originalData: Map<VelraFenField, Value?>,
        currentData: Map<VelraFenField, Value?>
    ) {
        confirmationIfEdited.confirmIfEdited(originalData, currentData)
    }

    /**
     * The casts are needed because DealHybridIdHelper implements Func1 with Any types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun observeResults(): Observable<FormEvent> =
        Observable.merge(
            confirmationIfEdited.results.lift(rx.internal.operators.OperatorAsObservable.instance()).map(ConfirmationEventMapper),
            when (dealStateSource.subject) {
                is VelraFenAction.Create -> Observable.empty()
                is VelraFenAction.Edit, is VelraFenAction.Reassign -> dealStateSource.dealFetcher.fetchDeal()
                    .filter(DealHybridIdHelper.ABSENT_FILTER as Func1<Any?, Boolean>)
                    .map(DealHybridIdHelper.ABSENT_CAST as Func1<Any?, Optional.Absent>)
                    .map(DealEmptyResultMapper.instance)
            }
        )
}
