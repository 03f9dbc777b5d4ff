/*
 * Reacts to an overlay view being shown or dismissed over the compose screen. While the overlay is
 * shown, the form fields are disabled and an analytics event is recorded. On dismissal, all five
 * fields are re-enabled and focus returns to the To field.
 */
package com.selratia.base.ui.emails;

import android.widget.EditText;

import com.getbase.fuxview.FUXView;

import app.analytics.events.AnalyticsEvent;
import com.getbase.fuxview.FuxListener;

public final class ComposeFuxCallbacks extends FuxListener {
    public final ComposeEmailFragment fragment;

    public ComposeFuxCallbacks(ComposeEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShown(FUXView view) {
        ComposeEmailFragment composeEmailFragment = this.fragment;
        ComposeEmailFragment.disableFields(composeEmailFragment);
        composeEmailFragment.eventTracker.buildActivityUiReport(composeEmailFragment.getActivity(), AnalyticsEvent.Type.EmailSawTemplateFUX);
    }

    @Override
    public final void onDismissed(FUXView view) {
        ComposeEmailFragment composeEmailFragment = this.fragment;
        composeEmailFragment.toView.setEnabled(true);
        composeEmailFragment.ccView.setEnabled(true);
        composeEmailFragment.bccView.setEnabled(true);
        composeEmailFragment.subjectView.setEnabled(true);
        composeEmailFragment.body.setEnabled(true);
        composeEmailFragment.toView.requestFocus();
        EditText editText = composeEmailFragment.toView;
        // Moving the selection to the text length puts the cursor after anything already typed in
        // the To field.
        editText.setSelection(editText.getText().length());
    }
}
