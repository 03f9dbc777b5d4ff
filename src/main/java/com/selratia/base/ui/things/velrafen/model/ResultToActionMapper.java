/*
 * Turns the outcome of a confirmation for an edited form into a form event for Rx streams: OK
 * becomes Submitted and CANCEL becomes Cancelled. The typed call forwards to invoke, so both entry
 * points share one mapping.
 */
package com.selratia.base.ui.things.velrafen.model;

import com.selratia.base.ui.things.edit.model.ConfirmationIfEdited;
import com.selratia.base.ui.things.edit.model.FormEvent;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultToActionMapper extends Lambda implements Function1, rx.functions.Func1<ConfirmationIfEdited.Result, FormEvent> {

    /**
     * Stateless, so the one INSTANCE can serve every stream.
     */
    public static final ResultToActionMapper INSTANCE = new ResultToActionMapper(1);

    public ResultToActionMapper(int arity) {
        super(arity);
    }

    @Override
    public final FormEvent call(ConfirmationIfEdited.Result result) {
        return (FormEvent) invoke(result);
    }

    @Override
    public final Object invoke(Object o) {
        ConfirmationIfEdited.Result result = (ConfirmationIfEdited.Result) o;
        FormEvent event;
        // A null result, or any value other than OK or CANCEL, throws NoWhenBranchMatchedException
        // instead of producing an event.
        if (result == null) {
            throw new NoWhenBranchMatchedException();
        } else {
            switch (result) {
                case OK:
                    event = (FormEvent) FormEvent.Submitted.INSTANCE;
                    break;
                case CANCEL:
                    event = (FormEvent) FormEvent.Cancelled.INSTANCE;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            return event;
        }
    }
}
