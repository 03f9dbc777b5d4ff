/*
 * Names a dialog event as entry or exit from a kind code, handing the dialog itself to the parent.
 */
package app.analytics.events;

import app.contacts.dialog.RequestCodeDialogFragment;

public final class DialogLifecycleEvent extends DialogEvent {
    // 0: dialog entry, otherwise: dialog exit
    public final int kind;

    public DialogLifecycleEvent(RequestCodeDialogFragment dialog, int kind) {
        super(dialog);
        this.kind = kind;
    }

    @Override
    public final String name() {
        // Only 0 means entry; any other value, not just 1, is reported as DIALOG_EXIT.
        switch (kind) {
            case 0:
                return "DIALOG_ENTRY";
            default:
                return "DIALOG_EXIT";
        }
    }
}
