/*
 * Connects the reassignment dialog's buttons to sendResult. Action 0 sends false, meaning do not
 * keep the primary contact, and any other action sends true. The button index passed to onClick is
 * ignored.
 */
package app.contacts.dialog;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ReassignChoiceListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ContactReassignDialogFragment fragment;

    public ReassignChoiceListener(ContactReassignDialogFragment contactReassignDialogFragment, int action) {
        this.action = action;
        this.fragment = contactReassignDialogFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        int action = this.action;
        ContactReassignDialogFragment target = this.fragment;
        switch (action) {
            case 0:
                // Throws if the listener was built with a null fragment.
                Intrinsics.checkNotNullParameter(target, "this$0");
                target.sendResult(false);
                return;
            default:
                // Any non-zero action, not only 1, is treated as "yes".
                Intrinsics.checkNotNullParameter(target, "this$0");
                target.sendResult(true);
                return;
        }
    }
}
