/*
 * Adapts the shared custom-field dialog effects to deal custom fields in the lead conversion form.
 * It matches DealField keys that wrap VelraFenField.CustomField and maps between those keys and
 * local ids. It reads definitions from deal extras and records address picker requests as
 * AddDealCustomField updates in the shared state holder.
 */
package com.selratia.base.ui.things.lead.conversion

import com.selratia.base.ui.things.edit.model.ActionDialogEffectsBase
import com.selratia.base.ui.things.edit.model.CustomFieldExtras
import com.selratia.base.ui.things.edit.model.FieldDescriptor
import app.datepicker.PickerResultHandler
import velrafen.VelraFenField
import id.ThingActivityHost

class DealCustomDateFieldModel(
    private val extraStateHandler: SeldeVanStateHolder,
    datePickerModel: PickerResultHandler,
    activityResultHelper: ThingActivityHost,
) : ActionDialogEffectsBase<SeldeVanField>(
    datePickerModel,
    activityResultHelper
) {

    /**
     * These codes must stay distinct from the contact model's, because both models use the same
     * kind of host for activity results.
     */
    override fun getSingleSelectRequestCode(): Int = 7

    override fun getCountryRequestCode(): Int = 6

    override fun getMultiSelectRequestCode(): Int = 5

    override fun isFieldShown(key: SeldeVanField): Boolean {
        return key is SeldeVanField.DealField && key.identifier is VelraFenField.CustomField
    }

    override fun getCustomFieldLocalId(field: SeldeVanField): Long {
        // Only valid for keys accepted by isFieldShown. A PersonField or a non-custom deal
        // identifier fails the cast.
        val currentValue = field as SeldeVanField.DealField
        return (currentValue.identifier as VelraFenField.CustomField).localId
    }

    /**
     * Round trip: local id 7 gives DealField(CustomField(7)), and getCustomFieldLocalId returns 7
     * again.
     */
    override fun getFieldIdentifier(localId: Long): SeldeVanField {
        return SeldeVanField.DealField(VelraFenField.CustomField(localId))
    }

    override fun getFieldWrapper(extras: CustomFieldExtras): FieldDescriptor {
        return (extras as CustomFieldExtras.DealCustomFieldExtras).customFieldDefinition
    }

    /**
     * The picker itself is not started here. The state holder receives the local id wrapped as a
     * deal custom field.
     */
    override fun openAddressPicker(localId: Long) {
        extraStateHandler.updateState(
            AddDealCustomField(
                VelraFenField.CustomField(
                    localId,
                )
            )
        )
    }
}
