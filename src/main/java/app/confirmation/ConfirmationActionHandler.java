/*
 * Callback that ConfirmationController.reset subscribes to the presenter's actions. It turns each
 * action into a result on the controller's sink: Dismiss becomes Rejected and Confirm becomes
 * Accepted.
 */
package app.confirmation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ConfirmationActionHandler extends Lambda implements Function1 {
    public final ConfirmationController receiver;

    public ConfirmationActionHandler(ConfirmationController confirmationController) {
        // Arity 1 tells the Kotlin Lambda base that this is a one-argument function.
        super(1);
        this.receiver = confirmationController;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for a non-ConfirmationAction. Any other subclass
        // falls through both branches and sends nothing.
        ConfirmationAction confirmationAction = (ConfirmationAction) obj;
        ConfirmationController confirmationController = this.receiver;
        if (Intrinsics.areEqual(confirmationAction, ConfirmationAction.Dismiss.INSTANCE)) {
            confirmationController.sink.accept(ConfirmationResult.Rejected.INSTANCE);
        } else if (Intrinsics.areEqual(confirmationAction, ConfirmationAction.Confirm.INSTANCE)) {
            confirmationController.sink.accept(ConfirmationResult.Accepted.INSTANCE);
        }
        // Unit is returned to satisfy Function1; the method-reference subscriber in the controller
        // ignores it.
        return Unit.INSTANCE;
    }
}
