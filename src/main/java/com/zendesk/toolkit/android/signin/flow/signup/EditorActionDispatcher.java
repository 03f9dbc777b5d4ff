/*
 * Implements an editor action listener that serves two screens, chosen by kind: kind 0 forwards
 * every event to CredentialsFragment.handleEditorAction, and any other kind treats the target as
 * an AppointmentAddressAutocompleteActivity and closes it on the Done action. The target is held
 * as Object and cast on each call, so a kind that does not match its target throws
 * ClassCastException on the first editor action.
 */
package com.zendesk.toolkit.android.signin.flow.signup;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selratia.base.maps.AppointmentAddressAutocompleteActivity;

public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
    // Selects which editor action handler this instance stands for.
    public final int kind;
    public final Object target;

    public EditorActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        Object target = this.target;
        switch (kind) {
            case 0:
                return CredentialsFragment.handleEditorAction((CredentialsFragment) target, view, actionId, event);
            default:
                {
                    AppointmentAddressAutocompleteActivity activity = (AppointmentAddressAutocompleteActivity) target;
                    boolean handled;
                    // Only IME_ACTION_DONE is consumed, by acting as a back press; returning false
                    // for other actions leaves them to the TextView's default handling.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        activity.onBackPressed();
                        handled = true;
                    } else {
                        handled = false;
                    }
                    return handled;
                }
        }
    }
}
