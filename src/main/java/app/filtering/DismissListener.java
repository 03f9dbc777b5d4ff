/*
 * Routes a dialog dismissal to one of two targets chosen by the type code. Type 0 clears
 * dialogActive on a ListDialogFragment, so a later state save no longer asks for the dialog to be
 * reshown. Any other type makes the confirmation presenter emit a Confirm action on its event
 * subject.
 */
package app.filtering;

import android.content.DialogInterface;

import app.confirmation.ConfirmationAction;
import app.products.confirmation.ConfirmationDialogPresenter;
import id.BaseViewComponent;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final Object target;

    public DismissListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                ListDialogFragment listDialogFragment = (ListDialogFragment) this.target;
                listDialogFragment.dialogActive = false;
                return;
            default:
                BaseViewComponent presenter = (ConfirmationDialogPresenter) this.target;
                presenter.eventSubject.onNext(ConfirmationAction.Confirm.INSTANCE);
                return;
        }
    }
}
