/*
 * Operations shared by the default and accessible two-factor code inputs. The code input field
 * forwards all of its public calls to them.
 */
package com.zendesk.toolkit.android.signin.widgets;

import android.widget.TextView;

import rx.Observable;

interface TwoFactorAuthenticationInputWidget {

    void clear();

    void focus();

    Observable<Boolean> getCodeCompleteObservable();

    String getInputCode();

    void setOnEditorActionListenerForInput(TextView.OnEditorActionListener listener);
}
