package com.selratia.base.ui.things.edit.model

/**
 * Folds validation events into the current result; automatic marks initial errors, isOnSave marks
 * errors raised by saving.
 */
class FieldsValidationReducer(val validator: FormValidation<Any>) : (FormValidation.ValidationResult, FormValidation.ValidationState) -> FormValidation.ValidationResult {
    override fun invoke(validationState: FormValidation.ValidationResult, inputEvent: FormValidation.ValidationState): FormValidation.ValidationResult {
        return when (inputEvent) {
            is FormValidation.ValidationState.InvalidFields ->
                FormValidation.ValidationResult(inputEvent.errors, automatic = false, isOnSave = true)
            is FormValidation.ValidationState.InitialInvalidFields ->
                FormValidation.ValidationResult(inputEvent.errors, automatic = true, isOnSave = false)
            is FormValidation.ValidationState.FieldValues -> {
                // Recalculate the states of the fields that currently have errors and keep only the errors that are unchanged.
                val currentResult = validator.fieldValuesValidator.calculateStates(validationState.errors.mapValues { (k, _) -> inputEvent.state.state.state[k] }, inputEvent.required)
                // An error survives only if recalculating it gives the same state, so a fixed or
                // changed field drops out and no new errors are added here.
                FormValidation.ValidationResult(validationState.errors.filter { currentResult[it.key] == it.value }, automatic = false, isOnSave = false)
            }
            is FormValidation.ValidationState.RequiredFieldChanges ->
                if (validationState.errors.isNotEmpty()) {
                    // With errors already showing, the new required-field errors replace them;
                    // otherwise the empty result is kept and no errors appear until save.
                    FormValidation.ValidationResult(inputEvent.errors, automatic = false, isOnSave = false)
                } else {
                    FormValidation.ValidationResult(validationState.errors, automatic = validationState.automatic, isOnSave = false)
                }
        }
    }
}
