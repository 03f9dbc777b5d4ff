/*
 * Reports lead form activity to analytics as an edit form listener. Opening the form in create
 * mode sends an entered-form screen event. A successful save dispatches a created or edited event
 * naming the changed fields, and an edit that changes the status also sends a status-change event.
 * Validation errors send the names of the failing fields. Field changes and failed saves produce
 * nothing.
 */
package app.lead.edit

import app.analytics.events.EnteredFormEvent
import app.analytics.events.LeadStatusChangedEvent as LeadChangeEvent
import app.seldevan.ValidationErrorEvent
import com.selratia.base.gathering.GatheringContext.InteractionType
import com.selratia.base.ui.things.edit.model.EditFormListener
import com.selratia.base.ui.things.edit.model.FieldValidationError as FieldError
import com.selratia.base.ui.things.edit.model.FieldValue
import com.selratia.base.ui.things.edit.model.EditAction as FormAction
import com.selratia.base.ui.things.edit.model.FormEvent
import com.selratia.base.util.CachedValues
import lead.LeadAction
import galsara.GalsaRaAction
import galsara.GalsaRaEvent
import galsara.GalsaRaParams
import app.leads2.LeadStatusChangedEvent
import analytics.AnalyticsEvent

class LeadSaveCallbacks(
    private val state: GalsaRaParams,
    private val deps: LeadFieldNames
) : EditFormListener<GalsaRaEvent> {
    /**
     * Only create mode builds and sends a screen event; edit and reassign do nothing here.
     */
    override fun onReset() {
        when (state.action) {
            is GalsaRaAction.EditAction,
            is GalsaRaAction.ReassignAction -> Unit
            is GalsaRaAction.CreateAction ->
                deps.store
                    .createScreenBuilder(deps.cache, InteractionType.UI)
                    .also {
                        // The event is applied to the builder before sendEvent, so the sent screen
                        // carries it.
                        it.applyEvent(
                            EnteredFormEvent(EnteredFormEvent.FormType.NEW_LEAD)
                        )
                        it.sendEvent()
                    }
        }
    }

    override fun onFieldChanged(field: FormAction.UpdateField<out GalsaRaEvent>) = Unit

    override fun onSaveResult(
        saveResult: FormEvent,
        originalData: Map<GalsaRaEvent, FieldValue>,
        saveData: Map<GalsaRaEvent, FieldValue>
    ) {
        when (saveResult) {
            is FormEvent.SaveSuccess -> {
                // The label and event name come from deps.customFieldSource.action, while the
                // status check below uses state.action. Create maps to CREATE, and both edit and
                // reassign map to EDIT.
                val displayAction =
                    when (deps.customFieldSource.action) {
                        is GalsaRaAction.CreateAction -> LeadAction.LeadActionType.CREATE
                        is GalsaRaAction.EditAction,
                        is GalsaRaAction.ReassignAction -> LeadAction.LeadActionType.EDIT
                    }
                val eventName =
                    when (deps.customFieldSource.action) {
                        is GalsaRaAction.CreateAction -> "lead_created"
                        is GalsaRaAction.EditAction,
                        is GalsaRaAction.ReassignAction -> "lead_edited"
                    }
                // A key counts as changed when its saved value differs from the original, and a
                // key missing from originalData compares as null. For example, original {Name=A,
                // Status=2} and saved {Name=B, Status=2} yield only Name's field name. Keys with
                // no field name are dropped.
                saveData
                    .filter { (key, value) ->
                        value != originalData[key]
                    }.keys
                    .mapNotNull(LeadFieldNames::fieldName)
                    .toSet()
                    .let { changedFields ->
                        deps.preferences.dispatch(
                            AnalyticsEvent.CombinedEvent(
                                AnalyticsEvent.EventName(eventName),
                                AnalyticsEvent.EventPayload(
                                    LeadAction(displayAction, changedFields),
                                    InteractionType.UI
                                )
                            ),
                            null
                        )
                    }
                // The status event is sent only for edit actions; create and reassign stop here.
                when (state.action) {
                    !is GalsaRaAction.EditAction -> Unit
                    else -> {
                        // When the status differs, the new value must be a LongValue or the cast
                        // throws. Its id is looked up in the cached positioned items, where first
                        // throws if nothing matches. The match's isNew and isUnqualified flags are
                        // dispatched with EDIT_LEAD as the source.
                        if (originalData[GalsaRaEvent.Status] != saveData[GalsaRaEvent.Status]) {
                            (saveData[GalsaRaEvent.Status] as FieldValue.LongValue).let { completedEventId ->
                                CachedValues.positionedItems
                                    .get()
                                    .first { it.id == completedEventId.value }
                                    .also {
                                        deps.preferences.dispatch(
                                            LeadStatusChangedEvent(
                                                it.isNew,
                                                it.isUnqualified,
                                                LeadChangeEvent.LeadChangeSource.EDIT_LEAD
                                            ),
                                            null
                                        )
                                    }
                            }
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Error keys without a field name are left out. This screen event uses the MESSAGE interaction
     * type instead of UI.
     */
    override fun onFieldErrors(errors: Map<GalsaRaEvent, FieldError>) {
        val fieldNames = errors.keys.mapNotNullTo(ArrayList(), LeadFieldNames::fieldName)
        val event = ValidationErrorEvent(deps.gson, fieldNames, 1)
        deps.store
            .createScreenBuilder(deps.cache, InteractionType.MESSAGE)
            .also {
                it.applyEvent(event)
                it.sendEvent()
            }
    }
}
