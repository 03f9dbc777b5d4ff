/*
 * Folds validation events into the next ValidationResult, taking the previous result and an event.
 * Invalid-field events replace the errors and set one of the two flags. Value changes drop errors
 * that no longer hold, and required-field changes replace errors only when some already exist.
 */
package com.selratia.base.ui.things.edit.model

class FieldsValidationReducer(val validator: FormValidation<Any>) : (FormValidation.ValidationResult<Any>, FormValidation.ValidationState<Any>) -> FormValidation.ValidationResult<Any> {
    override fun invoke(validationState: FormValidation.ValidationResult<Any>, inputEvent: FormValidation.ValidationState<Any>): FormValidation.ValidationResult<Any> {
        return when (inputEvent) {
            is FormValidation.ValidationState.InvalidFields ->
                FormValidation.ValidationResult(inputEvent.errors, true, false)
            is FormValidation.ValidationState.InitialInvalidFields ->
                FormValidation.ValidationResult(inputEvent.errors, false, true)
            is FormValidation.ValidationState.FieldValues -> {
                // Recalculate the states of the fields that currently have errors and keep only the errors that are unchanged.
                val currentResult = validator.fieldValuesValidator.calculateStates(validationState.errors.mapValues { (k, _) -> inputEvent.state.dataState.currentData[k] }, inputEvent.required)
                // For example, with errors A=Missing and B=Invalid, if A recalculates to Missing
                // and B to something else, only A is kept. Fields without errors are never
                // recalculated here.
                FormValidation.ValidationResult(validationState.errors.filter { currentResult[it.key] == it.value }, false, false)
            }
            is FormValidation.ValidationState.RequiredFieldChanges ->
                if (validationState.errors.isNotEmpty()) {
                    // With existing errors, the event's errors replace them and both flags are
                    // cleared. Otherwise the empty errors stay and the previous initial-validation
                    // flag is carried over.
                    FormValidation.ValidationResult(inputEvent.errors, false, false)
                } else {
                    FormValidation.ValidationResult(validationState.errors, false, validationState.isInitialValidation)
                }
        }
    }
}
