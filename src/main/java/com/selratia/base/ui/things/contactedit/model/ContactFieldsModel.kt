/*
 * Decides which contact-edit fields are visible for the current form values and the last
 * validation. In reassign mode only the owner field is shown. Otherwise the value stored under
 * FilteringKindField chooses between all fields and only the required fields. In all-fields mode,
 * custom fields are narrowed by an observed list of field definitions. In required-fields mode, a
 * save that failed only on hidden fields pushes an update through valueSubject that switches the
 * form to all fields. The form receives that update through updateFields.
 */
package com.selratia.base.ui.things.contactedit.model

import rx.Observable
import io.reactivex.Flowable
import com.selratia.base.ui.things.edit.model.ContactCustomFieldDefinition
import com.selratia.base.ui.things.edit.model.EditAction
import com.selratia.base.ui.things.edit.model.EditModel
import com.selratia.base.ui.things.edit.model.ViewIdentifier as FieldViewIdentifier
import com.selratia.base.ui.things.edit.model.FilteringResult
import com.selratia.base.ui.things.edit.model.FormValidation
import com.selratia.base.ui.things.edit.model.FieldSpec as RequiredField
import com.selratia.base.ui.things.edit.model.RequiredFieldsData
import com.selratia.base.ui.things.edit.model.FieldValue as Value
import com.selratia.base.ui.things.utils.isTrue
import com.selratia.base.util.SessionPreferences
import hu.akarnokd.rxjava.interop.RxJavaInterop
import app.contactedit.di.ContactEditAction
import app.contactedit.di.ContactEditParams
import app.contactedit.di.ContactEditEvent as ContactFieldIdentifier
import things.loading.ThingsLoader as ContactFieldsDataSource
import rx.subjects.BehaviorSubject

class ContactFieldsModel(private val dataSource: ContactFieldsDataSource, sessionPreferences: SessionPreferences, private val mode: ContactEditParams) : EditModel<ContactFieldIdentifier> {
    /**
     * toSerialized delivers concurrent onNext calls one at a time, and BehaviorSubject replays the
     * latest update to each new subscriber of updateFields.
     */
    private val valueSubject = BehaviorSubject.create<EditAction.UpdateField<ContactFieldIdentifier>>().toSerialized()
    override fun updateFields(): Observable<EditAction.UpdateField<ContactFieldIdentifier>> = valueSubject.asObservable()

    override fun filter(values: Map<ContactFieldIdentifier, Value>, originalValues: Map<ContactFieldIdentifier, Value>, requiredFields: RequiredFieldsData<ContactFieldIdentifier>, validation: FormValidation.ValidationResult<ContactFieldIdentifier>): Observable<FilteringResult<ContactFieldIdentifier>> {
        // Reassigning shows only the owner field, whatever the other values.
        return when (mode.action) {
            is ContactEditAction.ReassignAction -> Observable.just(FilteringResult(false, setOf(ContactFieldIdentifier.Owner)))
            else -> {
                // The filtering kind must be stored as a LongValue, and the cast fails for any
                // other value type; below, it is written back as the ordinal of ALL_FIELDS.
                val filteringKind = FilteringKind.fromValue(values[ContactFieldIdentifier.FilteringKindField] as Value.LongValue)
                // Every required field is cast to SimpleField, so any other FieldSpec kind in
                // requiredFields throws here.
                val fieldsList: List<ContactFieldIdentifier> = requiredFields.fields.map { (it as RequiredField.SimpleField<ContactFieldIdentifier>).identifier }
                val requiredFieldsSet = fieldsList.toSet()

                when (filteringKind) {
                    FilteringKind.ALL_FIELDS -> {
                        // The organization flag chooses which set of custom-field definitions is
                        // observed.
                        val isOrganization = values[ContactFieldIdentifier.IsOrganization].isTrue()
                        // A new result is emitted whenever the set of editable custom-field ids
                        // changes. For example, with keys {Name, custom 5, custom 7}, editable ids
                        // {5} and no required custom fields, the shown set is {Name, custom 5}.
                        // Keys that are not custom fields are always kept.
                        RxJavaInterop.toV1Observable(
                                (dataSource.observeThings(isOrganization) as Flowable<List<ContactCustomFieldDefinition>>)
                                        .map { customFields: List<ContactCustomFieldDefinition> -> customFields.filter { it.isEnabledOr(SessionPreferences.isCurrentUserAdmin()) }.map { it.id }.toSet() }
                                        .distinctUntilChanged()
                                        // Custom fields the user cannot edit are hidden unless they are required.
                                        .map { editableCustomFields: Set<Long> ->
                                            values.keys.filter { it !is ContactFieldIdentifier.CustomFieldEvent || it.localId in editableCustomFields || it in requiredFieldsSet }.toSet()
                                        }
                                        .map { FilteringResult(false, it) })
                    }
                    FilteringKind.REQUIRED_FIELDS -> {
                        val keys = values.keys
                        // Only keys present in the form values can be shown, even if
                        // requiredFields lists more.
                        val requiredKeys = keys.filter { requiredFieldsSet.contains(it) }.toSet()
                        // The check is true only for a save validation that has errors, none of
                        // them on a required key. For example, errors on {Email} with required
                        // keys {Name} switch the mode, while errors on {Name} do not.
                        fun shouldDisplayValidation(): Boolean {
                            if (!validation.isOnSave) {
                                return false
                            }
                            val lastValidationResult = validation.errors

                            return lastValidationResult.keys.isNotEmpty()
                                    && requiredKeys.intersect(lastValidationResult.keys).isEmpty()
                        }
                        // Errors only on fields hidden in this mode: switch to showing all fields.
                        if (shouldDisplayValidation()) {
                            // The mode switch is emitted before the result is returned, and the
                            // result for this call already shows every key.
                            valueSubject.onNext(EditAction.UpdateField(FieldViewIdentifier.FieldKey(ContactFieldIdentifier.FilteringKindField), Value.LongValue(FilteringKind.ALL_FIELDS.ordinal.toLong())))
                            Observable.just(FilteringResult(false, keys))
                        } else {
                            Observable.just(FilteringResult(true, requiredKeys))
                        }
                    }
                }
            }
        }
    }
}
