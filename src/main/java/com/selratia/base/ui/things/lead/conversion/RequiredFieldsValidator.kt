/*
 * Checks the lead conversion form's required fields against current values and returns one error
 * per failing field, keyed by that field. Each required spec is read as a simple field, and the
 * rule then depends on its kind. Probability counts only while a toggle is on, and deal fields
 * only while a special field is set. Person and company fields go through checkValue, and any
 * other field just needs a non-null value. Fields that pass are omitted from the result.
 */
package com.selratia.base.ui.things.lead.conversion

import com.selratia.base.maps.PostalAddress
import com.selratia.base.ui.things.edit.model.FieldValidationError as FieldError
import com.selratia.base.ui.things.edit.model.FieldSpec
import com.selratia.base.ui.things.edit.model.FieldStateCalculator
import com.selratia.base.ui.things.edit.model.FieldValue
import com.selratia.base.ui.things.edit.model.RequiredFieldsData
import com.selratia.base.ui.things.lead.conversion.SeldeVanUtilsKt.isSpecialFieldSet
import com.selratia.base.ui.things.utils.asStringOrNull
import app.contactedit.di.ContactEditEvent
import velrafen.VelraFenField
import checks.Preconditions

class RequiredFieldsValidator : FieldStateCalculator<SeldeVanField> {

    /**
     * A missing value gives NO_REQUIRED_VALUE. The Name event also needs text in its string value,
     * or it gives INVALID_VALUE. Every other event passes with any non-null value.
     */
    fun checkValue(field: ContactEditEvent, value: FieldValue?): FieldError? {
        if (value == null) {
            return FieldError.NO_REQUIRED_VALUE
        }
        if (field == ContactEditEvent.Name) {
            if (!Preconditions.hasText(value.asStringOrNull()!!)) {
                return FieldError.INVALID_VALUE
            }
        }
        return null
    }

    override fun calculateStates(
        fieldValues: Map<SeldeVanField, FieldValue?>,
        requiredFields: RequiredFieldsData<SeldeVanField>,
    ): Map<SeldeVanField, FieldError> {
        // Every required spec is cast to FieldSpec.SimpleField, so any other spec kind throws.
        // Since the result is a map, a field listed twice yields one entry.
        return requiredFields.fields.map { (it as FieldSpec.SimpleField<SeldeVanField>).identifier }
            .mapNotNull { requiredField ->
                when (requiredField) {
                    SeldeVanField.ProbabilityField -> {
                        // Only required while the toggle is switched on
                        val toggleValue =
                            fieldValues[SeldeVanField.SpecialField.SpecialFieldSeven] as FieldValue.BooleanValue?
                        if (toggleValue?.value == true) {
                            // Example: with the toggle true and no probability value, the result
                            // holds ProbabilityField to NO_REQUIRED_VALUE. With the toggle false
                            // or missing, probability is never reported.
                            when (fieldValues[requiredField]) {
                                null -> {
                                    requiredField to FieldError.NO_REQUIRED_VALUE
                                }
                                else -> {
                                    null
                                }
                            }
                        } else {
                            null
                        }
                    }
                    is SeldeVanField.DealField -> {
                        val customAddressField = requiredField.identifier
                        val fieldValue = fieldValues[requiredField]
                        // An address in a custom field counts as empty when it has no street
                        val fieldIsEmpty = when {
                            // A custom-field address whose street is null or empty counts as
                            // empty, even though a value is present. Any other deal field or value
                            // type is empty only when null.
                            customAddressField is VelraFenField.CustomField && fieldValue is FieldValue.ParcelableValue && fieldValue.value is PostalAddress -> {
                                fieldValue.value.street.isNullOrEmpty()
                            }
                            else -> {
                                fieldValue == null
                            }
                        }
                        // Deal fields are enforced only when isSpecialFieldSet is true for the
                        // current values. Otherwise even empty deal fields pass.
                        if (isSpecialFieldSet(fieldValues)) {
                            when {
                                fieldIsEmpty -> {
                                    requiredField to FieldError.NO_REQUIRED_VALUE
                                }
                                else -> {
                                    null
                                }
                            }
                        } else {
                            null
                        }
                    }
                    is SeldeVanField.PersonField -> {
                        // A person Name must contain text. Other person fields only need a
                        // non-null value.
                        val checkValueResult =
                            checkValue(requiredField.identifier, fieldValues[requiredField])
                        when {
                            checkValueResult != null -> {
                                requiredField to checkValueResult
                            }
                            else -> {
                                null
                            }
                        }
                    }
                    is SeldeVanField.CompanyField -> {
                        // Company identifiers follow the same checkValue rule as person fields.
                        val checkValueResult =
                            checkValue(requiredField.identifier, fieldValues[requiredField])
                        when {
                            checkValueResult != null -> {
                                requiredField to checkValueResult
                            }
                            else -> {
                                null
                            }
                        }
                    }
                    else -> {
                        // A field counts as missing whether it has no entry or maps to null, since
                        // the lookup returns null in both cases.
                        when (fieldValues[requiredField]) {
                            null -> {
                                requiredField to FieldError.NO_REQUIRED_VALUE
                            }
                            else -> {
                                null
                            }
                        }
                    }
                }
            }.toMap()
    }


}
