/*
 * Decides which fields of the lead edit form take part in validation for the current action and
 * display mode. For a reassign action only the owner field is returned. Otherwise the FieldsMode
 * value picks the branch: the required-fields branch keeps the filled fields that are forced as
 * required, and the all-fields branch recomputes the kept set whenever the repository's custom
 * field definitions change. The only shared state is valuesSubject: filter pushes a change of
 * FieldsMode into it, and callers of updateFields receive that change.
 */
package app.lead.edit

import com.selratia.base.api.model.CompanyField
import com.selratia.base.ui.things.edit.model.EditAction
import com.selratia.base.ui.things.edit.model.EditModel
import com.selratia.base.ui.things.edit.model.ViewIdentifier as FieldIdentifier
import com.selratia.base.ui.things.edit.model.FieldSpec
import com.selratia.base.ui.things.edit.model.FilteringResult
import com.selratia.base.ui.things.edit.model.FormValidation
import com.selratia.base.ui.things.edit.model.LeadCustomFieldDefinition
import com.selratia.base.ui.things.edit.model.RequiredFieldsData
import com.selratia.base.ui.things.edit.model.FieldValue as Value
import com.selratia.base.util.SessionPreferences
import galsara.GalsaRaAction
import galsara.GalsaRaEvent
import galsara.GalsaRaParams
import rx.internal.operators.OperatorAsObservable
import rx.internal.operators.OperatorDistinctUntilChanged
import rx.internal.util.ScalarSynchronousObservable
import app.lead.edit.ActivityComponent as FieldsActivityComponent

class FieldValidator(
    private val source: LeadRepository,
    settings: SessionPreferences,
    private val config: GalsaRaParams
) : EditModel<GalsaRaEvent> {

    /**
     * Serialized, so onNext calls made from different threads reach subscribers one at a time; as
     * a PublishSubject it gives subscribers only the updates emitted after they subscribe.
     */
    private val valuesSubject = rx.subjects.PublishSubject.create<EditAction.UpdateField<GalsaRaEvent>>().toSerialized()

    /**
     * Wrapped as a plain Observable so callers can subscribe but cannot push values into the
     * subject.
     */
    override fun updateFields() = valuesSubject.lift(OperatorAsObservable.instance())

    override fun filter(
        values: Map<GalsaRaEvent, Value>,
        originalValues: Map<GalsaRaEvent, Value>,
        requiredFields: RequiredFieldsData<GalsaRaEvent>,
        validation: FormValidation.ValidationResult<GalsaRaEvent>
    ): rx.Observable<FilteringResult<GalsaRaEvent>> {
        // Reassigning ignores the mode and the required fields entirely.
        if (config.action is GalsaRaAction.ReassignAction) {
            return ScalarSynchronousObservable.create(
                FilteringResult(
                    false,
                    setOf(GalsaRaEvent.Owner)
                )
            )
        }
        // The same FieldsMode key is written at the mode switch below as the ordinal of
        // ALL_FIELDS, stored as a long.
        val fieldsActivityComponent = FieldsActivityComponent.fromValue(values[GalsaRaEvent.FieldsMode] as Value.LongValue)
        // A RelatedField with identifier A and related field B adds B only while values holds an
        // entry for A; an InterchangeableFields entry adds all of its identifiers.
        val forcedRequiredFields = requiredFields.fields
            .flatMap { fieldSpec ->
                when (fieldSpec) {
                    is FieldSpec.SimpleField -> setOf(fieldSpec.identifier)
                    is FieldSpec.InterchangeableFields -> fieldSpec.identifiers
                    is FieldSpec.RelatedField -> {
                        if (values[fieldSpec.identifier] != null) {
                            listOf(fieldSpec.relatedFieldIdentifier)
                        } else {
                            emptyList()
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            .toSet()
        return when (fieldsActivityComponent) {
            FieldsActivityComponent.REQUIRED_FIELDS -> {
                // Example: value keys {Name, Email, Phone} and forced fields {Email, Owner} give
                // {Email}, so a forced field with no entry in values is left out.
                val valuesToForceForceValidation = values.keys.filterTo(mutableListOf()) {
                    it in forcedRequiredFields
                }.toSet()

                // On save, when every validation error is on a field hidden in this mode,
                // switch the form to show all fields.
                if (validation.isOnSave && validation.errors.keys.isNotEmpty() && (valuesToForceForceValidation intersect validation.errors.keys).isEmpty()) {
                    // The mode change goes out through updateFields, and this result carries every
                    // value key.
                    valuesSubject.onNext(EditAction.UpdateField(FieldIdentifier.FieldKey(GalsaRaEvent.FieldsMode), Value.LongValue(FieldsActivityComponent.ALL_FIELDS.ordinal.toLong())))
                    ScalarSynchronousObservable.create(FilteringResult(false, values.keys))
                } else {
                    ScalarSynchronousObservable.create(
                        FilteringResult(
                            true,
                            valuesToForceForceValidation
                        )
                    )
                }
            }
            // Unlike the other branches, the result here is a stream that can emit again after the
            // definitions change.
            FieldsActivityComponent.ALL_FIELDS -> {
                (source.leadFields.value as rx.Observable<List<LeadCustomFieldDefinition>>)
                    .map { customFieldDefs ->
                        val visibleCustomFieldsLocalIds = customFieldDefs.filter {
                            // A definition is visible when isEnabledOr returns true for the
                            // current user's admin flag.
                            it.isEnabledOr(SessionPreferences.isCurrentUserAdmin())
                        }.map { it.localId }.toSet()
                        val externalCustomFields = customFieldDefs.filter {
                            // Definitions whose meaning is a company profile field are collected
                            // as external fields.
                            it.meaning is CompanyField.CompanyProfileField
                        }.map {
                            it.localId
                        }.toSet()
                        // The pair of id sets is compared by the distinct step below, so a new
                        // definitions list that leaves both sets unchanged emits no new result.
                        visibleCustomFieldsLocalIds to externalCustomFields
                    }
                    .lift(OperatorDistinctUntilChanged.instance())
                    .map { (visibleCustomLocalIds, visibleExternalFields) ->
                        val errors = values.keys.filterTo(mutableListOf()) { valueKey ->
                            (valueKey !is GalsaRaEvent.CustomFieldEvent || valueKey.localId in visibleCustomLocalIds || valueKey in forcedRequiredFields) &&
                                (valueKey !is GalsaRaEvent.CustomFieldEvent || valueKey.localId !in visibleExternalFields || originalValues[valueKey] != null)
                        }.toSet()
                        // A non-custom key is always kept. A custom key is kept only if it is
                        // visible or forced, and, when it is external, only if originalValues has
                        // a value for it; for example, a visible external field with no original
                        // value is dropped.
                        FilteringResult(
                            false,
                            errors
                        )
                    }
            }
        }
    }

}
