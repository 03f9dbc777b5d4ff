/*
 * Dialog button listener that hides the soft keyboard for the dialog's window in mode 0 and does
 * nothing in any other mode.
 */
package com.selratia.base.ui.voice;

import android.content.DialogInterface;
import android.view.View;

import com.selratia.base.util.ViewUtils;

public final class KeyboardHidingClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public KeyboardHidingClickListener(final int mode) {
        this.mode = mode;
    }

    private final void ignoreClick(final DialogInterface dialog, final int which) {}

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (mode) {
            case 0:
                {
                    // The dialog must be an appcompat AlertDialog; its decor view supplies the
                    // context and the window token that the keyboard is hidden from.
                    final View activeView = ((androidx.appcompat.app.AlertDialog) dialog).getWindow().getDecorView();
                    ViewUtils.hideKeyboard(activeView.getContext(), activeView.getWindowToken());
                    return;
                }
            default:
                return;
        }
    }
}
