/*
 * Converts the answer from the confirm-if-edited dialog into a form event. One shared instance
 * serves as the mapping function for the dialog's result stream.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.ui.things.edit.model.ConfirmationIfEdited;
import com.selratia.base.ui.things.edit.model.FormEvent;

import kotlin.NoWhenBranchMatchedException;

public final class ConfirmationResultMapper extends Lambda implements Function1 {
    public static final ConfirmationResultMapper instance = new ConfirmationResultMapper(1);

    public ConfirmationResultMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        ConfirmationIfEdited.Result choice = (ConfirmationIfEdited.Result) obj;
        // A null choice fails checkNotNull before the switch is reached. OK maps to Submitted and
        // CANCEL maps to Cancelled; any other constant throws NoWhenBranchMatchedException.
        Intrinsics.checkNotNull(choice);
        switch (choice) {
            case OK:
                return FormEvent.Submitted.INSTANCE;
            case CANCEL:
                return FormEvent.Cancelled.INSTANCE;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
