/*
 * Snackbar callback that runs the stored action when the action at index 0 is tapped; any other
 * index does nothing.
 */
package app.working;

import com.selratia.base.widget.snackbar.Snackbar;
import com.selratia.base.widget.snackbar.TwoActionsSnackbar;

public final class SnackbarActionListener extends TwoActionsSnackbar.Callback {
    /**
     * Action for the first snackbar button, called with no arguments; its return value is ignored.
     */
    public final kotlin.jvm.functions.Function0 action;

    public SnackbarActionListener(kotlin.jvm.functions.Function0 onOverflowClickListener) {
        this.action = onOverflowClickListener;
    }

    @Override
    public final void onSnackbarAction(Snackbar snackbar, int actionIndex) {
        TwoActionsSnackbar twoActionsSnackbar = (TwoActionsSnackbar) snackbar;
        if (actionIndex == 0) {
            this.action.invoke();
        }
    }
}
