/*
 * Base fragment that keeps its dialog open across recreation. dialogActive is saved with the
 * state, and onViewCreated rebuilds the dialog through createDialog and shows it when the flag was
 * set. A type-0 DismissListener clears the flag on dismissal, and onDestroyView dismisses a dialog
 * that is still showing.
 */
package app.filtering;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import app.tabs.ProgressAwareBaseFragment;

import java.util.ArrayList;

public abstract class ListDialogFragment<T> extends ProgressAwareBaseFragment<ArrayList<T>> {
    public Dialog dialog;
    public boolean dialogActive = false;

    public abstract androidx.appcompat.app.AlertDialog createDialog();

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("dialog_active", this.dialogActive);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) return;
        this.dialogActive = savedInstanceState.getBoolean("dialog_active", false);
        if (this.dialogActive) {
            // An existing dialog is reused; only a newly created one gets the dismiss listener.
            if (this.dialog == null) {
                this.dialog = createDialog();
                this.dialog.setOnDismissListener(new DismissListener(0, this));
            }
            this.dialogActive = true;
            this.dialog.show();
        }
    }
}
