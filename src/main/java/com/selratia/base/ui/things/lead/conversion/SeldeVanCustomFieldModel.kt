/*
 * Adapts the shared custom-field dialog effects to the conversion screen by wrapping every custom
 * field's local id as a CompanyField around a CustomFieldEvent. Id-to-field mapping, visibility
 * and local-id extraction all agree on that one shape, so a field built here round-trips back to
 * its local id. Address picking is handed to the state holder as an AddCompanyCustomField update.
 */
package com.selratia.base.ui.things.lead.conversion

import app.contactedit.di.ContactEditEvent as ContactFieldIdentifier
import app.datepicker.PickerResultHandler
import com.selratia.base.ui.things.edit.model.ActionDialogEffectsBase
import com.selratia.base.ui.things.edit.model.CustomFieldExtras
import com.selratia.base.ui.things.edit.model.FieldDescriptor
import id.ThingActivityHost

class SeldeVanCustomFieldModel(
    private val extraStateHandler: SeldeVanStateHolder,
    datePickerModel: PickerResultHandler,
    activityResultHelper: ThingActivityHost,
) : ActionDialogEffectsBase<SeldeVanField>(
    datePickerModel = datePickerModel,
    activityResultHelper = activityResultHelper
) {
    companion object {
        // Request codes used when launching the custom field pickers
        private const val MULTI_SELECT = 18
        private const val SINGLE_SELECT = 17
        private const val ADDRESS_SELECT = 19
    }

    /**
     * Every local id maps to the company side of the conversion, never to another
     * SeldeVanField variant.
     */
    override fun getFieldIdentifier(localId: Long): SeldeVanField =
        SeldeVanField.CompanyField(identifier = ContactFieldIdentifier.CustomFieldEvent(localId))

    /**
     * Throws ClassCastException if the extras are not the contact variant.
     */
    override fun getFieldWrapper(fieldExtras: CustomFieldExtras): FieldDescriptor =
        (fieldExtras as CustomFieldExtras.ContactCustomFieldExtras).customFieldDefinition

    /**
     * Matches exactly the shape getFieldIdentifier produces, so fields built by this class are
     * always shown.
     */
    override fun isFieldShown(fieldIdentifier: SeldeVanField) =
        fieldIdentifier.let { it is SeldeVanField.CompanyField && it.identifier is ContactFieldIdentifier.CustomFieldEvent }

    override fun getMultiSelectRequestCode() = MULTI_SELECT

    override fun getSingleSelectRequestCode() = SINGLE_SELECT

    /**
     * Country picks reuse ADDRESS_SELECT, so they share code 19.
     */
    override fun getCountryRequestCode() = ADDRESS_SELECT

    /**
     * Callers must pass a field that isFieldShown accepts, or the unchecked casts throw.
     */
    override fun getCustomFieldLocalId(fieldIdentifier: SeldeVanField) =
        ((fieldIdentifier as SeldeVanField.CompanyField).identifier as ContactFieldIdentifier.CustomFieldEvent).localId

    /**
     * Launches nothing itself, and wraps the same local id as getFieldIdentifier.
     */
    override fun openAddressPicker(localId: Long) {
        val event = ContactFieldIdentifier.CustomFieldEvent(localId)
        extraStateHandler.updateState(AddCompanyCustomField(event))
    }
}
