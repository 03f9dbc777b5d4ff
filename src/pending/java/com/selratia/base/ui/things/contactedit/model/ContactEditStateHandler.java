package com.selratia.base.ui.things.contactedit.model;

import com.selratia.base.ui.things.edit.model.ConfirmationDialog;
import com.selratia.base.ui.things.edit.model.FieldError2;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FormEvent;
import com.selratia.base.ui.things.edit.model.FormSaver;
import com.selratia.base.ui.things.edit.model.RequiredFieldsData;
import com.selratia.base.ui.things.edit.model.ValidationErrorsStore;

import app.contactedit.di.ContactEditAction;
import app.contactedit.di.ContactEditEvent;
import kotlin.NoWhenBranchMatchedException;

import java.util.Map;

/**
 * Saves the contact form only after validation passes, and asks for confirmation before edited
 * values are discarded.
 */
public final class ContactEditStateHandler implements FormSaver<ContactEditEvent> {
    public final ConfirmationDialog<ContactEditEvent> confirmationIfEdited;
    public final FieldValidator validator;
    public final ValidationErrorsStore<ContactEditEvent> validationErrorsObserver;
    public final ContactEditInput dataSource;

    public ContactEditStateHandler(ConfirmationDialog<ContactEditEvent> confirmationDialog, FieldValidator fieldValidator, ValidationErrorsStore<ContactEditEvent> validationErrorsStore, ContactEditInput contactEditDataSource) {
        fv.k_2.f(confirmationDialog, "confirmationIfEdited");
        fv.k_2.f(validationErrorsStore, "validationErrorsObserver");
        this.confirmationIfEdited = confirmationDialog;
        this.validator = fieldValidator;
        this.validationErrorsObserver = validationErrorsStore;
        this.dataSource = contactEditDataSource;
    }

    @Override
    public final bx.m_2<FormEvent> save(Map<ContactEditEvent, ? extends FieldValue> map, Map<ContactEditEvent, ? extends FieldValue> map2, RequiredFieldsData<ContactEditEvent> requiredFieldsData) {
        fv.k_2.f(map, "originalData");
        fv.k_2.f(map2, "currentData");
        fv.k_2.f(requiredFieldsData, "requiredFields");
        // Validation runs on the current data only; the original data is not checked.
        Map<ContactEditEvent, FieldError2> calculateStates = this.validator.calculateStates(map2, requiredFieldsData);
        if (!calculateStates.isEmpty()) {
            // On any error the errors are published and an empty stream is returned, so no saving
            // event follows.
            this.validationErrorsObserver.publishErrors(calculateStates);
            return rx.internal.operators.b_2.c();
        }
        // A single Saving event is emitted when every field is valid.
        return new rx.internal.util.f_2<>(FormEvent.Saving.INSTANCE);
    }

    @Override
    public final void restoreValues(Map<ContactEditEvent, ? extends FieldValue> map, Map<ContactEditEvent, ? extends FieldValue> map2) {
        fv.k_2.f(map, "originalData");
        fv.k_2.f(map2, "currentData");
        this.confirmationIfEdited.show(map, map2);
    }

    @Override
    public final bx.m_2<FormEvent> observeResults() {
        // Confirmation results are filtered and then mapped to Submitted or Cancelled events.
        bx.m_2 confirmationResults = this.confirmationIfEdited.results.v(rx.internal.operators.s0_2.a_2.a).w(new MappingFunction(ConfirmationResultMapper.instance, 12));
        nt.f_2 dataEmitterError;
        ContactEditAction contactEditAction = this.dataSource.fieldSettings.action;
        // Edit and reassign read an existing contact, so its absence is watched and mapped to an
        // event.
        if (contactEditAction instanceof ContactEditAction.EditAction ? true : contactEditAction instanceof ContactEditAction.ReassignAction) {
            dataEmitterError = ((nt.f_2) this.dataSource.contact.filters.getValue()).q(ContactEditRxFunctions.OPTIONAL_ABSENT_MAPPER).v(ContactEditRxFunctions.OPTIONAL_FILTER_ABSENT).v(new MappingFunction(EmptyStateMapper.INSTANCE, 20));
        } else if (contactEditAction instanceof ContactEditAction.CreateAction) {
            // A new contact has nothing stored yet to disappear, so this source stays empty.
            int bufferSize = nt.f_2.m;
            dataEmitterError = zt.p_2.n;
            fv.k_2.e(dataEmitterError, "empty(...)");
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // Dialog results and missing-contact events are merged into one result stream.
        return bx.m_2.y(confirmationResults, dt.d_2.a(dataEmitterError));
    }
}
