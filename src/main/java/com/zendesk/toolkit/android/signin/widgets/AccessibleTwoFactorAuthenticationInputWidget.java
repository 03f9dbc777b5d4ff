/*
 * Provides two-factor code entry as one text box that accepts at most the code length read from an
 * integer resource. Callers learn when the code is complete through an observable that turns each
 * text change into a length check, and they read the typed code as a plain string. The editor
 * action listener is attached straight to that box, so the keyboard's action key on it fires the
 * listener.
 */
package com.zendesk.toolkit.android.signin.widgets;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import rx.Observable;

import com.zendesk.toolkit.android.signin.R;

import com.jakewharton.rxbinding.widget.RxTextView;

import rx.functions.Func1;

/**
 * A simple implementation of {@link TwoFactorAuthenticationInputWidget} that
 * allows to input the code with a single {@link android.widget.EditText}.
 */
class AccessibleTwoFactorAuthenticationInputWidget extends FrameLayout implements TwoFactorAuthenticationInputWidget {

    private EditText codeInput;
    private int authenticationCodeLength;

    public AccessibleTwoFactorAuthenticationInputWidget(Context context) {
        super(context);
        init();
    }

    private void init() {
        authenticationCodeLength = getResources().getInteger(R.integer.toolkit_android_signin_2fa_code_length);
        View.inflate(getContext(), R.layout.toolkit_android_signin_widget_accessible_2fa_input, this);
        codeInput = findViewById(R.id.two_factor_code_accessible);
        // The length filter caps input at the code length, so typing or pasting past it is cut off
        // and the check below can reach equality but never go beyond it.
        this.codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(authenticationCodeLength)});
    }

    @Override
    public void clear() {
        codeInput.setText("");
    }

    @Override
    public void focus() {
        requestFocus();
    }

    @Override
    public Observable<Boolean> getCodeCompleteObservable() {
        // Each call returns a fresh observable over the box's text changes; the caller subscribes
        // to it and owns that subscription.
        return RxTextView.textChanges(codeInput)
                .map(new AuthenticationCodeLengthChecker(authenticationCodeLength));
    }

    @Override
    public String getInputCode() {
        return codeInput.getText().toString();
    }

    public static class AuthenticationCodeLengthChecker implements Func1<CharSequence, Boolean> {
        private final int authenticationCodeLength;

        public AuthenticationCodeLengthChecker(int authenticationCodeLength) {
            this.authenticationCodeLength = authenticationCodeLength;
        }

        @Override
        public Boolean call(CharSequence text) {
            // Complete only on exact length: with a code length of 6, "12345" gives false and
            // "123456" gives true.
            return text.length() == authenticationCodeLength;
        }
    }

    @Override
    public void setOnEditorActionListenerForInput(TextView.OnEditorActionListener listener) {
        codeInput.setOnEditorActionListener(listener);
    }
}
