/*
 * Connects swipe gestures to the snackbar. A completed swipe hides the layout and dismisses
 * through the controller with event 0. Any non-idle drag state pauses the auto-dismiss timer, and
 * returning to idle restarts it.
 */
package com.selratia.base.widget.snackbar;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeListener implements SwipeDismissBehavior.OnDismissListener {
    public final Snackbar snackbar;

    public SwipeListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onDismiss(View view) {
        view.setVisibility(View.GONE);
        snackbar.dismiss(0);
    }

    @Override
    public final void onDragStateChanged(int state) {
        if (state == SwipeDismissBehavior.STATE_IDLE) {
            SnackbarController.getInstance().restoreTimeout(snackbar.controllerListener);
        } else {
            SnackbarController.getInstance().pauseTimeout(snackbar.controllerListener);
        }
    }
}
