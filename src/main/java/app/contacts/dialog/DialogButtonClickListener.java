/*
 * Forwards a dialog button press to its ConfirmDialogFragment. A listener built with button id 0
 * reports BUTTON_POSITIVE, any other id reports 0, and the id passed to onClick is ignored.
 */
package app.contacts.dialog;

import android.content.DialogInterface;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
	public final ConfirmDialogFragment owner;

	public DialogButtonClickListener(ConfirmDialogFragment owner, int buttonId) {
		this.buttonType = buttonId;
		this.owner = owner;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int id) {
		switch (buttonType) {
			case 0:
				owner.sendResult(DialogInterface.BUTTON_POSITIVE);
				break;
			default:
				owner.sendResult(0);
				break;
		}
	}

	public final int buttonType;
}
