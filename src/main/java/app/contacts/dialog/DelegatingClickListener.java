/*
 * A single click-listener class that serves a SingleChoiceDialogFragment in two roles, selected by
 * action. With action 0 it records the tapped row in selectedIndex. With any other action it
 * forwards the click to the fragment's clickListener. The row listener must fire before the
 * confirm button for a real selection to be passed on.
 */
package app.contacts.dialog;

import android.content.DialogInterface;

public final class DelegatingClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SingleChoiceDialogFragment fragment;

    public DelegatingClickListener(SingleChoiceDialogFragment singleChoiceDialogFragment, int action) {
        this.action = action;
        this.fragment = singleChoiceDialogFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int action = this.action;
        SingleChoiceDialogFragment singleChoiceDialogFragment = this.fragment;
        switch (action) {
            case 0:
                singleChoiceDialogFragment.selectedIndex = i;
                return;
            default:
                // Passes the stored selectedIndex rather than the button id i, so after a tap on
                // row 2 the receiver gets 2.
                singleChoiceDialogFragment.clickListener.onClick(dialogInterface, singleChoiceDialogFragment.selectedIndex);
                return;
        }
    }
}
