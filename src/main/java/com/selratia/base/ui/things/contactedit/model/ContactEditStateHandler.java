/*
 * Implements saving for the contact edit form: it validates the current values, publishes any
 * failures, and otherwise signals that saving may start. restoreValues shows the confirm-if-edited
 * dialog, and observeResults maps that dialog's answers into form events. The shared
 * ConfirmationIfEdited instance links the two calls. observeResults also merges in events derived
 * from the loaded contact when an existing contact is being edited or reassigned.
 */
package com.selratia.base.ui.things.contactedit.model;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.ui.things.edit.model.ConfirmationIfEdited;
import com.selratia.base.ui.things.edit.model.FieldValidationError;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FormEvent;
import com.selratia.base.ui.things.edit.model.FormSaver;
import com.selratia.base.ui.things.edit.model.RequiredFieldsData;
import com.selratia.base.ui.things.edit.model.ValidationErrorsStore;

import app.contactedit.di.ContactEditAction;
import app.contactedit.di.ContactEditEvent;
import kotlin.NoWhenBranchMatchedException;

import java.util.Map;

public final class ContactEditStateHandler implements FormSaver<ContactEditEvent> {
    public final ConfirmationIfEdited<ContactEditEvent> confirmationIfEdited;
    public final FieldValidator validator;
    public final ValidationErrorsStore<ContactEditEvent> validationErrorsObserver;
    public final ContactEditInput dataSource;

    public ContactEditStateHandler(ConfirmationIfEdited<ContactEditEvent> confirmationDialog, FieldValidator fieldValidator, ValidationErrorsStore<ContactEditEvent> validationErrorsStore, ContactEditInput contactEditDataSource) {
        Intrinsics.checkNotNullParameter(confirmationDialog, "confirmationIfEdited");
        Intrinsics.checkNotNullParameter(validationErrorsStore, "validationErrorsObserver");
        this.confirmationIfEdited = confirmationDialog;
        this.validator = fieldValidator;
        this.validationErrorsObserver = validationErrorsStore;
        this.dataSource = contactEditDataSource;
    }

    @Override
    public final rx.Observable<FormEvent> save(Map<ContactEditEvent, ? extends FieldValue> originalValues, Map<ContactEditEvent, ? extends FieldValue> currentValues, RequiredFieldsData<ContactEditEvent> requiredFieldsData) {
        Intrinsics.checkNotNullParameter(originalValues, "originalData");
        Intrinsics.checkNotNullParameter(currentValues, "currentData");
        Intrinsics.checkNotNullParameter(requiredFieldsData, "requiredFields");
        // Validation reads only the current values and the required fields; originalValues plays
        // no part in saving.
        Map<ContactEditEvent, FieldValidationError> calculateStates = this.validator.calculateStates(currentValues, requiredFieldsData);
        // Any error publishes the whole error map and returns an empty observable, so subscribers
        // complete without a Saving event. With no errors, a single Saving event is emitted.
        if (!calculateStates.isEmpty()) {
            this.validationErrorsObserver.publishErrors(calculateStates);
            return rx.internal.operators.EmptyObservableHolder.instance();
        }
        return rx.internal.util.ScalarSynchronousObservable.create(FormEvent.Saving.INSTANCE);
    }

    @Override
    public final void restoreValues(Map<ContactEditEvent, ? extends FieldValue> originalValues, Map<ContactEditEvent, ? extends FieldValue> currentValues) {
        Intrinsics.checkNotNullParameter(originalValues, "originalData");
        Intrinsics.checkNotNullParameter(currentValues, "currentData");
        // Both maps go to confirmIfEdited. The OK or CANCEL answer arrives later on
        // confirmationIfEdited.results, not as a result of this call.
        this.confirmationIfEdited.confirmIfEdited(originalValues, currentValues);
    }

    @Override
    public final rx.Observable<FormEvent> observeResults() {
        // OperatorAsObservable hides the identity of the results stream, and
        // ConfirmationResultMapper turns OK into Submitted and CANCEL into Cancelled.
        rx.Observable confirmationResults = this.confirmationIfEdited.results.lift(rx.internal.operators.OperatorAsObservable.instance()).map(new MappingFunction(ConfirmationResultMapper.instance, 12));
        io.reactivex.Flowable dataEmitterError;
        ContactEditAction contactEditAction = this.dataSource.fieldSettings.action;
        // Edit and reassign share this branch. The contact Flowable from the lazy holder is
        // filtered and mapped through the ContactEditRxFunctions helpers, then through
        // EmptyStateMapper.
        if (contactEditAction instanceof ContactEditAction.EditAction ? true : contactEditAction instanceof ContactEditAction.ReassignAction) {
            dataEmitterError = ((io.reactivex.Flowable) this.dataSource.contact.lazyContact.getValue()).filter(ContactEditRxFunctions.OPTIONAL_ABSENT_MAPPER).map(ContactEditRxFunctions.OPTIONAL_FILTER_ABSENT).map(new MappingFunction(EmptyStateMapper.INSTANCE, 20));
        } else if (contactEditAction instanceof ContactEditAction.CreateAction) {
            int bufferSize = io.reactivex.Flowable.bufferSize();
            // A new contact has nothing loaded, so this side contributes an empty Flowable and
            // only dialog results are emitted.
            dataEmitterError = io.reactivex.Flowable.empty();
            Intrinsics.checkNotNullExpressionValue(dataEmitterError, "empty(...)");
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // The RxJava 2 Flowable is converted to an RxJava 1 Observable so both sources merge into
        // one stream. Events from either side pass through as they arrive.
        return rx.Observable.merge(confirmationResults, RxJavaInterop.toV1Observable(dataEmitterError));
    }
}
