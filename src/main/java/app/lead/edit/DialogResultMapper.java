/*
 * Maps the button chosen in the ConfirmationIfEdited dialog to a form event: OK submits the form
 * and CANCEL cancels it.
 */
package app.lead.edit;

import com.selratia.base.ui.things.edit.model.ConfirmationIfEdited;
import com.selratia.base.ui.things.edit.model.FormEvent;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DialogResultMapper extends Lambda implements Function1 {

    public static final DialogResultMapper instance = new DialogResultMapper(1);

    public DialogResultMapper(int arity) {
        super(arity);
    }

    @Override
    public Object invoke(Object button) {
        // A null result fails here before the switch, and any constant other than OK or CANCEL
        // reaches the default branch and throws.
        Intrinsics.checkNotNull(button);
        switch (((ConfirmationIfEdited.Result)button)) {
            case OK:
                return FormEvent.Submitted.INSTANCE;
            case CANCEL:
                return FormEvent.Cancelled.INSTANCE;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
