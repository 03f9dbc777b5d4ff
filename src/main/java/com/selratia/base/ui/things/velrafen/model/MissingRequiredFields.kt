/*
 * Reports which required deal fields have no usable value, mapping each such field's identifier to
 * NO_REQUIRED_VALUE. A field is missing when it has no entry in the value map. A custom field
 * holding a parcelable address is also missing when that address's street is null or empty.
 */
package com.selratia.base.ui.things.velrafen.model

import com.selratia.base.maps.PostalAddress
import velrafen.VelraFenField as DealFieldIdentifier
import com.selratia.base.ui.things.edit.model.FieldValidationError
import com.selratia.base.ui.things.edit.model.FieldStateCalculator
import com.selratia.base.ui.things.edit.model.FieldSpec
import com.selratia.base.ui.things.edit.model.RequiredFieldsData
import com.selratia.base.ui.things.edit.model.FieldValue as Value

object MissingRequiredFields : FieldStateCalculator<DealFieldIdentifier> {

    override fun calculateStates(fieldValues: Map<DealFieldIdentifier, Value>, requiredFields: RequiredFieldsData<DealFieldIdentifier>): Map<DealFieldIdentifier, FieldValidationError> =
            requiredFields.fields
                    .map { field -> field as FieldSpec.SimpleField<DealFieldIdentifier> }
                    .filter { field ->
                        val fieldValue = fieldValues[field.identifier]
                        when {
                            // Any parcelable value other than an address counts as present. An
                            // address with street "" produces an error entry, while one with a
                            // non-empty street produces none.
                            field.identifier is DealFieldIdentifier.CustomField && fieldValue is Value.ParcelableValue -> {
                                when (val addressValue = fieldValue.value) {
                                    is PostalAddress -> addressValue.street.isNullOrEmpty()
                                    else -> fieldValue == null
                                }
                            }
                            else -> fieldValue == null
                        }
                    }
                    .map { it.identifier to FieldValidationError.NO_REQUIRED_VALUE }
                    .toMap()

}
