package com.selratia.base.ui.things.contactedit.model;

import com.selratia.base.ui.things.edit.model.ConfirmationDialog;
import com.selratia.base.ui.things.edit.model.FormEvent;

import kotlin.NoWhenBranchMatchedException;

/**
 * Turns the user's answer in the confirmation dialog into the matching form event.
 */
public final class ConfirmationResultMapper extends fv.l_2 implements ev.l_2 {
    public static final ConfirmationResultMapper instance = new ConfirmationResultMapper(1);

    public ConfirmationResultMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        ConfirmationDialog.Choice choice = (ConfirmationDialog.Choice) obj;
        // Fails fast on a null choice, before the switch would throw on it.
        fv.k_2.c(choice);
        switch (choice) {
            case OK:
                return FormEvent.Submitted.INSTANCE;
            case CANCEL:
                return FormEvent.Cancelled.INSTANCE;
            default:
                // Only reached if a new choice constant is added without a mapping here.
                throw new NoWhenBranchMatchedException();
        }
    }
}
