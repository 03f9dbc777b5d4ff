/*
 * Turns the outcome of the confirm-if-edited dialog into a form event, as one shared one-argument
 * function: OK becomes a submit event and CANCEL a cancel event.
 */
package com.selratia.base.ui.things.lead.conversion;

import com.selratia.base.ui.things.edit.model.ConfirmationIfEdited;
import com.selratia.base.ui.things.edit.model.FormEvent;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfirmationResultMapper extends Lambda implements Function1 {

    public static final ConfirmationResultMapper INSTANCE = new ConfirmationResultMapper(1);

    public ConfirmationResultMapper(int arity) {
        super(arity);
    }

    /**
     * A null result fails the not-null check before the switch. Any enum constant other than OK
     * and CANCEL reaches the default branch and throws, so a new constant needs its own case here.
     */
    @Override
    public Object invoke(Object o) {
        final ConfirmationIfEdited.Result result = (ConfirmationIfEdited.Result) o;
        Intrinsics.checkNotNull(result);
        final FormEvent event;
        switch (result) {
            case OK:
                event = FormEvent.Submitted.INSTANCE;
                break;
            case CANCEL:
                event = FormEvent.Cancelled.INSTANCE;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return event;
    }
}
