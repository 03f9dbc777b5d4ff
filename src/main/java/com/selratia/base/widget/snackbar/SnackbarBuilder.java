/*
 * Collects the parent, text, duration, dismissible flag and two actions, then creates, configures
 * and shows a TwoActionsSnackbar in one call. Both actions default to NO_ACTION, which hides their
 * buttons. Each show call builds a new snackbar with its own controller identity.
 */
package com.selratia.base.widget.snackbar;

import android.view.ViewGroup;

import snackbar.SnackbarAction;

public final class SnackbarBuilder {
    public final ViewGroup parent;
    public final CharSequence text;
    public final int duration;
    public boolean dismissible;
    public SnackbarAction firstAction = SnackbarAction.NO_ACTION;
    public SnackbarAction secondAction = SnackbarAction.NO_ACTION;

    public SnackbarBuilder(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.text = text;
        this.duration = duration;
    }

    /**
     * Either action may be null; bindAction treats null the same as NO_ACTION.
     */
    public final SnackbarBuilder setActions(SnackbarAction firstAction, SnackbarAction secondAction) {
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        return this;
    }

    public final TwoActionsSnackbar show() {
        TwoActionsSnackbar snackbar = new TwoActionsSnackbar(parent, text, duration);
        snackbar.swipeToDismissEnabled = dismissible;
        snackbar.setActions(firstAction, secondAction);
        snackbar.show();
        return snackbar;
    }
}
