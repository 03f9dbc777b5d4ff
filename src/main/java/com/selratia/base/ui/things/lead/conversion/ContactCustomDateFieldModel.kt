/*
 * Adapts the shared custom-field dialog effects to contact custom fields in the lead conversion
 * form. A field key counts as one of these when it is a PersonField wrapping
 * ContactEditEvent.CustomFieldEvent, and the model converts such keys to and from their local ids.
 * It reads the field definition from contact extras, and turns an address picker request into an
 * AddPersonCustomField state update.
 */
package com.selratia.base.ui.things.lead.conversion

import com.selratia.base.ui.things.edit.model.ActionDialogEffectsBase
import com.selratia.base.ui.things.edit.model.CustomFieldExtras
import com.selratia.base.ui.things.edit.model.FieldDescriptor
import app.contactedit.di.ContactEditEvent
import app.datepicker.PickerResultHandler
import id.ThingActivityHost

class ContactCustomDateFieldModel(
    private val extraStateHandler: SeldeVanStateHolder,
    datePickerModel: PickerResultHandler,
    activityResultHelper: ThingActivityHost,
) : ActionDialogEffectsBase<SeldeVanField>(
    datePickerModel,
    activityResultHelper
) {

    /**
     * Codes 14 to 16 differ from the deal model's 5 to 7, so results from the host activity can be
     * told apart by field kind.
     */
    override fun getSingleSelectRequestCode(): Int = 16

    override fun getCountryRequestCode(): Int = 15

    override fun getMultiSelectRequestCode(): Int = 14

    override fun isFieldShown(key: SeldeVanField): Boolean {
        return key is SeldeVanField.PersonField && key.identifier is ContactEditEvent.CustomFieldEvent
    }

    override fun getCustomFieldLocalId(field: SeldeVanField): Long {
        // Both casts assume the key passed isFieldShown, and any other key throws
        // ClassCastException.
        val currentValue = field as SeldeVanField.PersonField
        return (currentValue.identifier as ContactEditEvent.CustomFieldEvent).localId
    }

    /**
     * Inverse of getCustomFieldLocalId: local id 42 becomes PersonField(CustomFieldEvent(42)),
     * which isFieldShown accepts.
     */
    override fun getFieldIdentifier(localId: Long): SeldeVanField {
        return SeldeVanField.PersonField(ContactEditEvent.CustomFieldEvent(localId))
    }

    override fun getFieldWrapper(extras: CustomFieldExtras): FieldDescriptor {
        return (extras as CustomFieldExtras.ContactCustomFieldExtras).customFieldDefinition
    }

    override fun openAddressPicker(localId: Long) {
        // Opens nothing directly; it only pushes the request into the shared state holder.
        extraStateHandler.updateState(
            AddPersonCustomField(
                ContactEditEvent.CustomFieldEvent(
                    localId,
                )
            )
        )
    }
}
