/*
 * Drives saving of the lead edit form. Validation runs before each save. Errors other than
 * unfilled merge tags are published and stop the save. A reassign action emits Saving at once, and
 * any other action asks the saver what to do with the unfilled merge tags. observeResults carries
 * the outcome of the edit confirmation that restoreValues starts, mapped to form events.
 */
package app.lead.edit

import com.selratia.base.ui.things.edit.model.ConfirmationIfEdited
import com.selratia.base.ui.things.edit.model.FieldValidationError
import com.selratia.base.ui.things.edit.model.FormEvent
import com.selratia.base.ui.things.edit.model.FormSaver
import com.selratia.base.ui.things.edit.model.RequiredFieldsData
import com.selratia.base.ui.things.edit.model.ValidationErrorsStore
import com.selratia.base.ui.things.edit.model.FieldValue as Value
import galsara.ExternalIdSpecialCaseHandler
import galsara.GalsaRaAction
import galsara.GalsaRaEvent
import galsara.GalsaRaParams
import rx.internal.operators.EmptyObservableHolder
import rx.internal.operators.OperatorAsObservable
import rx.internal.util.ScalarSynchronousObservable

class ThingSaveController(
    private val confirmationIfEdited: ConfirmationIfEdited<GalsaRaEvent>,
    private val validator: RequiredFieldValidator,
    @JvmField val validationErrorsObserver: ValidationErrorsStore<GalsaRaEvent>,
    private val host: GalsaRaViewEffects,
    private val saver: ExternalIdSpecialCaseHandler,
    private val fieldContext: FieldContext,
    private val config: GalsaRaParams
) : FormSaver<GalsaRaEvent> {

    override fun observeResults(): rx.Observable<FormEvent> {

        val confirmationEvents = confirmationIfEdited.results
            .lift(OperatorAsObservable.instance())
            .map(::mapConfirmationResult)

        // Every listed action yields an empty stream, so the merged result carries only
        // confirmation events.
        val otherAppsInstalledEvents = when (fieldContext.params.action) {
            is GalsaRaAction.EditAction, is GalsaRaAction.ReassignAction -> {
                // The form's state carries no app list here, so no missing-app notice is raised.
                EmptyObservableHolder.instance<FormEvent>()
            }
            is GalsaRaAction.CreateAction -> {
                EmptyObservableHolder.instance<FormEvent>()
            }
            else -> throw NoWhenBranchMatchedException()
        }

        return rx.Observable.merge(
            confirmationEvents,
            otherAppsInstalledEvents
        )
    }

    /**
     * Nothing is restored here; the confirmation's OK or CANCEL arrives later through
     * observeResults.
     */
    override fun restoreValues(originalData: Map<GalsaRaEvent, Value>, currentData: Map<GalsaRaEvent, Value>) {
        confirmationIfEdited.confirmIfEdited(originalData, currentData)
    }

    override fun save(originalData: Map<GalsaRaEvent, Value>, currentData: Map<GalsaRaEvent, Value>, requiredFields: RequiredFieldsData<GalsaRaEvent>): rx.Observable<FormEvent> {

        // Unfilled merge tags are handed to the saver; any other error stops the save.
        val (mergeTagsFails, mismatchedValuesFails) = validator.calculateStates(
            currentData,
            requiredFields
        ).toList().partition {
            // Example: errors {Email: MERGE_TAG_NOT_FILLED, Phone: any other error} split into
            // mergeTagsFails {Email} and mismatchedValuesFails {Phone}.
            it.second == FieldValidationError.MERGE_TAG_NOT_FILLED
        }.toList().map { it.toMap() }


        return when {
            // Checked first, so a reassign that has such errors is also stopped; the empty stream
            // sends no event.
            mismatchedValuesFails.isNotEmpty() -> {
                validationErrorsObserver.publishErrors(mismatchedValuesFails)
                EmptyObservableHolder.instance<FormEvent>()
            }
            // Reassigning skips both the stage confirmation and the merge-tag decision.
            config.action is GalsaRaAction.ReassignAction -> {
                ScalarSynchronousObservable.create<FormEvent>(FormEvent.Saving.INSTANCE)
            }
            else -> {
                // These events are subscribed only through the switchMap below, and only when the
                // saver's choice is SAVE.
                val formEvents = host.confirmIfStageUnqualified(
                    originalData,
                    currentData
                ).map { EffectToStateMapper.instance.invoke(it) as FormEvent }

                // The saver receives the merge-tag field keys, possibly none. switchMap drops the
                // previous event stream when a new choice arrives, and any choice other than SAVE
                // publishes the merge-tag errors instead.
                saver.handle(mergeTagsFails.keys).switchMap { outcome ->
                    if (outcome == ExternalIdSpecialCaseHandler.SaveChoice.SAVE) {
                        formEvents
                    } else {
                        validationErrorsObserver.publishErrors(mergeTagsFails)
                        EmptyObservableHolder.instance<FormEvent>()
                    }
                }
            }
        }
    }

    /**
     * OK maps to Submitted.
     */
    private fun mapConfirmationResult(action: ConfirmationIfEdited.Result) = when (action) {
        ConfirmationIfEdited.Result.OK -> FormEvent.Submitted.INSTANCE
        // Cancelling the confirmation maps to Cancelled, which leaves the form as it is.
        ConfirmationIfEdited.Result.CANCEL -> FormEvent.Cancelled.INSTANCE
    }

}
