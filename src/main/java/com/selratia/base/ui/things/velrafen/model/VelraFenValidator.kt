/*
 * Decides which deal form fields stay visible and emits the result as an observable
 * FilteringResult. A Reassign action keeps only Probability. Otherwise the Pipeline value is
 * mapped to a filter. With no filter, or with all fields, every key is kept except custom fields
 * that are absent from the current set from contactsSource and are not required. The two
 * required-only filters keep only value keys that are in a required id set, and they report true
 * in the FilteringResult. updateFields emits nothing.
 */
package com.selratia.base.ui.things.velrafen.model

import rx.Observable
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda
import velrafen.VelraFenAction
import velrafen.VelraFenParams
import velrafen.VelraFenField as DealFieldIdentifier
import com.selratia.base.ui.things.velrafen.DealFieldsFilter
import velrafen.DealFieldsFilterMapper
import com.selratia.base.ui.things.edit.model.EditAction
import com.selratia.base.ui.things.edit.model.FilteringResult
import com.selratia.base.ui.things.edit.model.FormValidation
import com.selratia.base.ui.things.edit.model.FieldSpec
import com.selratia.base.ui.things.edit.model.RequiredFieldsData
import com.selratia.base.ui.things.edit.model.EditModel
import com.selratia.base.ui.things.edit.model.FieldValue as Value
import com.selratia.base.util.SessionPreferences

class VelraFenValidator(
    val requiredFieldsLoader: DealFieldIdentifierLoader,
    val stageLookup: DealStageResolver,
    val contactsSource: DealFieldsSource,
    @JvmField val settings: SessionPreferences,
    val velraFenParams: VelraFenParams
) : EditModel<DealFieldIdentifier> {

    /**
     * Emits no field updates and completes at once.
     */
    override fun updateFields(): Observable<EditAction.UpdateField<DealFieldIdentifier>> =
        rx.internal.operators.EmptyObservableHolder.instance()

    override fun filter(
        values: Map<DealFieldIdentifier, Value>,
        originalValues: Map<DealFieldIdentifier, Value>,
        requiredFields: RequiredFieldsData<DealFieldIdentifier>,
        validation: FormValidation.ValidationResult<DealFieldIdentifier>
    ): Observable<FilteringResult<DealFieldIdentifier>> {

        // Reassign returns before the Pipeline value is read, so the contents of values do not
        // affect this result.
        if (velraFenParams.action is VelraFenAction.Reassign) {
            return rx.internal.util.ScalarSynchronousObservable.create(FilteringResult(false, setOf(DealFieldIdentifier.Probability)))
        }

        // A missing Pipeline, or one that is not a LongValue, leaves the filter null, and that
        // case is handled the same way as ALL_FIELDS.
        val filter = (values[DealFieldIdentifier.Pipeline] as? Value.LongValue)?.let {
            DealFieldsFilterMapper.toFieldsFilter(it)
        }

        // Every required spec must be a SimpleField; any other kind makes this cast throw.
        val requiredIds = requiredFields.fields.map {
            (it as FieldSpec.SimpleField<DealFieldIdentifier>).identifier
        }.toSet()

        return when (filter) {
            null, DealFieldsFilter.ALL_FIELDS -> {
                val fieldsMapper = ContactEditLambda(4, this)
                // The result follows contactsSource, so it is recomputed whenever the source
                // emits; distinctUntilChanged drops repeated equal field sets before the filtering
                // runs.
                contactsSource.getFields()
                    .map { fields -> fieldsMapper(fields) }
                    .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance())
                    .map { contactEditCustomFieldIds ->
                        val customFieldIds = contactEditCustomFieldIds as Set<*>
                        // Custom fields are kept only while they still exist or are required.
                        val identifiers = values.keys
                            .filter { identifier ->
                                if (identifier is DealFieldIdentifier.CustomField) {
                                    // Example: a custom field with localId 7 that is missing from
                                    // the current set stays only if it is required, and otherwise
                                    // it is dropped.
                                    customFieldIds.contains(identifier.localId) || identifier in requiredIds
                                } else true
                            }
                            .toSet()
                        identifiers
                    }
                    .map { identifiers -> FilteringResult(false, identifiers) }
            }
            DealFieldsFilter.REQUIRED_FIELDS -> {
                // Only keys that already have a value and are required are kept; a required id
                // with no entry in values is not added.
                with(values.keys.filterTo(mutableSetOf()) { it in requiredIds }) {
                    rx.internal.util.ScalarSynchronousObservable.create(this).map { identifiers -> FilteringResult(true, identifiers) }
                }
            }
            DealFieldsFilter.REQUIRED_FIELDS_FOR_NEXT_STAGE -> {
                // Reason must be present as a LongValue, otherwise this cast throws.
                val closeReasonId = (values[DealFieldIdentifier.Reason] as Value.LongValue).value
                // When there is no next stage, the filter falls back to the form's own required
                // ids, which gives the same set that REQUIRED_FIELDS uses.
                val stageRequiredFields = stageLookup.nextStage(closeReasonId)?.let { stage ->
                    requiredFieldsLoader.loadRequiredIdentifiers(stage.id)
                } ?: rx.internal.util.ScalarSynchronousObservable.create(requiredIds)

                // The value keys are filtered again for each id set the loader emits, so a later
                // emission replaces the earlier result.
                stageRequiredFields.map { ids ->
                    val identifiers = values.keys
                        .filterTo(mutableSetOf()) { it in ids }

                    FilteringResult(true, identifiers)
                }
            }
        }
    }
}
