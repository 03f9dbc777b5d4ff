/*
 * Turns a click on either button of the confirmation dialog into an action pushed onto the
 * presenter's event subject, so anything subscribed to the presenter's actions stream sees a
 * confirm or a dismiss.
 */
package app.products.confirmation;

import android.content.DialogInterface;

import app.confirmation.ConfirmationAction;

/** Shared click listener for both dialog buttons: action type 0 confirms, any other value cancels. */
public final class ConfirmationButtonListener implements DialogInterface.OnClickListener {
    public final int actionType;
    public final ConfirmationDialogPresenter presenter;

    public ConfirmationButtonListener(ConfirmationDialogPresenter presenter, int actionType) {
        this.actionType = actionType;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog's own button index is ignored; the button is known only by the type fixed
        // when the listener was built.
        switch (this.actionType) {
            case 0:
                presenter.eventSubject.onNext(ConfirmationAction.Confirm.INSTANCE);
                return;
            default:
                presenter.eventSubject.onNext(ConfirmationAction.Dismiss.INSTANCE);
                return;
        }
    }
}
