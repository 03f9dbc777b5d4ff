/*
 * Frame layout that holds one two-factor code input widget, chosen when the view is built. Every
 * public method forwards to that widget. Callers can clear it, focus it, read the code, set an
 * editor action listener and watch for code completion without knowing which variant is on screen.
 */
package com.zendesk.toolkit.android.signin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import rx.Observable;

public class TwoFactorAuthenticationCodeInputField extends FrameLayout {

    private TwoFactorAuthenticationInputWidget inputWidget;

    public TwoFactorAuthenticationCodeInputField(Context context) {
        super(context);
        init(context);
    }

    public TwoFactorAuthenticationCodeInputField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TwoFactorAuthenticationCodeInputField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The choice is made once, at construction, so a later change in accessibility settings
        // does not swap the widget.
        if (AccessibilityHelper.isEnabled(context)) {
            inputWidget = new AccessibleTwoFactorAuthenticationInputWidget(context);
        } else {
            inputWidget = new DefaultTwoFactorAuthenticationInputWidget(context);
        }
        // The cast needs both widget implementations to be Views. The interface does not require
        // this, and a non-View widget would fail here with a ClassCastException.
        addView((View) inputWidget);
    }

    public void clear() {
        inputWidget.clear();
    }

    public void focus() {
        inputWidget.focus();
    }

    public Observable<Boolean> getCodeCompleteObservable() {
        return inputWidget.getCodeCompleteObservable();
    }

    public String getInputCode() {
        return inputWidget.getInputCode();
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        inputWidget.setOnEditorActionListenerForInput(listener);
    }
}
