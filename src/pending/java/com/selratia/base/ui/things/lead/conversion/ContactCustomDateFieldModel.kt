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
) : ActionDialogEffectsBase<SeldeVanField, CustomFieldExtras.ContactCustomFieldExtras>(
    datePickerModel,
    activityResultHelper
) {

    /**
     * Request codes 14 to 16 tell this model's results apart from the deal model's 5 to 7, and
     * they must stay distinct.
     */
    override fun getSingleSelectRequestCode(): Int = 16

    override fun getCountryRequestCode(): Int = 15

    override fun getMultiSelectRequestCode(): Int = 14

    override fun SeldeVanField.isFieldShown(): Boolean {
        // Only custom field events on the person side are handled here; company fields are never
        // matched.
        return this is SeldeVanField.PersonField && this.identifier is ContactEditEvent.CustomFieldEvent
    }

    override fun SeldeVanField.getCustomFieldLocalId(): Long {
        // Both casts hold only for fields accepted by isFieldShown, and they throw for any other
        // field.
        val currentValue = this as SeldeVanField.PersonField
        return (currentValue.identifier as ContactEditEvent.CustomFieldEvent).localId
    }

    override fun getFieldIdentifier(localId: Long): SeldeVanField {
        return SeldeVanField.PersonField(ContactEditEvent.CustomFieldEvent(localId))
    }

    override fun getFieldWrapper(extras: CustomFieldExtras.ContactCustomFieldExtras): FieldDescriptor {
        return extras.customFieldDefinition
    }

    /**
     * The picker is not launched directly; the extra-state handler records the person custom
     * field, keyed by its local id.
     */
    override fun openAddressPicker(localId: Long) {
        extraStateHandler.updateState(
            AddPersonCustomField(
                ContactEditEvent.CustomFieldEvent(
                    localId,
                )
            )
        )
    }
}
