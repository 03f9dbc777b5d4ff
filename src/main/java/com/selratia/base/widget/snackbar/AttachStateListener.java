/*
 * Dismisses a snackbar whose layout is detached from the window while the controller still holds
 * it as current or next. The dismissal is posted to the shared main-looper handler rather than run
 * inside the detach callback.
 */
package com.selratia.base.widget.snackbar;

import android.view.View;

public final class AttachStateListener implements Snackbar.SnackbarLayout.OnAttachStateChangeListener, Runnable {
    public final Snackbar snackbar;

    public AttachStateListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        if (snackbar.isShownOrQueued()) {
            Snackbar.handler.post(this);
        }
    }

    @Override
    public final void run() {
        snackbar.dismissView(3);
    }
}
