package app.confirmation;

import app.collectionutil.k_2;
import app.collectionutil.l_2;

import ru.n_2;

/**
 * Maps each action to a result on the controller's sink; actions that are neither Confirm nor
 * Dismiss are ignored.
 */
public final class ConfirmationActionHandler extends l_2 implements ev.l_2 {
    public final ConfirmationController receiver;

    public ConfirmationActionHandler(ConfirmationController confirmationController) {
        super(1);
        this.receiver = confirmationController;
    }

    @Override
    public final Object invoke(Object obj) {
        ConfirmationAction confirmationAction = (ConfirmationAction) obj;
        ConfirmationController confirmationController = this.receiver;
        // Dismiss maps to Rejected and Confirm to Accepted.
        if (k_2.a(confirmationAction, ConfirmationAction.Dismiss.INSTANCE)) {
            confirmationController.sink.accept(ConfirmationResult.Rejected.INSTANCE);
        } else if (k_2.a(confirmationAction, ConfirmationAction.Confirm.INSTANCE)) {
            confirmationController.sink.accept(ConfirmationResult.Accepted.INSTANCE);
        }
        // Returns the unit value the function interface expects.
        return n_2.a;
    }
}
