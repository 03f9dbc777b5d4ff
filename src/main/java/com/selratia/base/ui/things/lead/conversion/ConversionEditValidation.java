/*
 * Validates the conversion form on save and passes restore requests to the edit-confirmation
 * helper. It also merges that helper's results with fetched leads into one stream of form events.
 * save either publishes validation errors and emits nothing, or emits a single Saving event, so
 * subscribers see Saving only when the current data passed validation. observeResults is separate
 * from save and reads both injected sources each time it is called.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import com.selratia.base.ui.things.edit.model.ConfirmationIfEdited;
import com.selratia.base.ui.things.edit.model.FieldValidationError;
import com.selratia.base.ui.things.edit.model.FieldStateCalculator;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FormEvent;
import com.selratia.base.ui.things.edit.model.FormSaver;
import com.selratia.base.ui.things.edit.model.RequiredFieldsData;
import com.selratia.base.ui.things.edit.model.ValidationErrorsStore;

import java.util.Map;

public final class ConversionEditValidation implements FormSaver<SeldeVanField> {
    public final ValidationErrorsStore<SeldeVanField> validationErrorsObserver;
    public final FieldStateCalculator<SeldeVanField> fieldValuesValidator;
    public final ConfirmationIfEdited<SeldeVanField> confirmationIfEdited;
    /**
     * Supplies the lead stream; only observeResults reads it.
     */
    public final LeadFetcherHolder fieldDefaults;

    public ConversionEditValidation(ValidationErrorsStore<SeldeVanField> validationErrorsObserver,
                                    FieldStateCalculator<SeldeVanField> fieldValuesValidator,
                                    ConfirmationIfEdited<SeldeVanField> confirmationIfEdited,
                                    LeadFetcherHolder fieldDefaults) {
        Intrinsics.checkNotNullParameter(validationErrorsObserver, "validationErrorsObserver");
        Intrinsics.checkNotNullParameter(fieldValuesValidator, "fieldValuesValidator");
        Intrinsics.checkNotNullParameter(confirmationIfEdited, "confirmationIfEdited");

        this.validationErrorsObserver = validationErrorsObserver;
        this.fieldValuesValidator = fieldValuesValidator;
        this.confirmationIfEdited = confirmationIfEdited;
        this.fieldDefaults = fieldDefaults;
    }

    @Override
    public final Observable<FormEvent> save(
            Map<SeldeVanField, ? extends FieldValue> originalData,
            Map<SeldeVanField, ? extends FieldValue> currentData,
            RequiredFieldsData<SeldeVanField> requiredFields) {
        Intrinsics.checkNotNullParameter(originalData, "originalData");
        Intrinsics.checkNotNullParameter(currentData, "currentData");
        Intrinsics.checkNotNullParameter(requiredFields, "requiredFields");

        // Errors are computed only from the current data and the required-field rules;
        // originalData plays no part in validation.
        Map<SeldeVanField, FieldValidationError> errors = fieldValuesValidator.calculateStates(currentData, requiredFields);

        if (!errors.isEmpty()) {
            // Errors are published before returning so they reach the store's observers. The empty
            // Observable completes without emitting, so no Saving event follows.
            validationErrorsObserver.publishErrors(errors);
            Observable<FormEvent> empty = rx.internal.operators.EmptyObservableHolder.instance();
            Intrinsics.checkNotNullExpressionValue(empty, "empty(...)");
            return empty;
        }

        // Emits exactly one Saving event and then completes.
        return rx.internal.util.ScalarSynchronousObservable.create(FormEvent.Saving.INSTANCE);
    }

    @Override
    public final void restoreValues(Map<SeldeVanField, ? extends FieldValue> originalData, Map<SeldeVanField, ? extends FieldValue> currentData) {
        Intrinsics.checkNotNullParameter(originalData, "originalData");
        Intrinsics.checkNotNullParameter(currentData, "currentData");
        confirmationIfEdited.confirmIfEdited(originalData, currentData);
    }

    @Override
    public final Observable<FormEvent> observeResults() {
        // OperatorAsObservable is the operator behind asObservable, so subscribers see a plain
        // Observable rather than the results source itself.
        rx.internal.operators.OperatorAsObservable<Object> operator = rx.internal.operators.OperatorAsObservable.instance();
        // merge emits events from both streams as they arrive and completes only after both
        // complete. Lead values pass the AbsentOptionalFunction filter and cast before
        // LeadEventMapper turns them into form events.
        return Observable.merge(confirmationIfEdited.results.lift(operator).map(new FunctionAdapter(ConfirmationResultMapper.INSTANCE, 5)),
                fieldDefaults.leadFetcher
                        .fetchLeads()
                        .filter(AbsentOptionalFunction.absentPredicate)
                        .map(AbsentOptionalFunction.absentCast)
                        .map(new FunctionAdapter(LeadEventMapper.INSTANCE, 26)));
    }
}
