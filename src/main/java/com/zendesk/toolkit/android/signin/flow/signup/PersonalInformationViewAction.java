/*
 * Forwards stream emissions to a PersonalInformationView through static
 * PersonalInformationPresenter methods: kind 0 renders a PersonalInformationViewState, and any
 * other kind shows a SignupResult.
 */
package com.zendesk.toolkit.android.signin.flow.signup;

import com.zendesk.toolkit.android.signin.SignupResult;

import rx.functions.Action1;

public final class PersonalInformationViewAction implements Action1 {
    // Selects which presenter callback this instance stands for.
    public final int kind;
    public final PersonalInformationView view;

    public PersonalInformationViewAction(PersonalInformationView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void call(Object value) {
        // The cast follows the kind, so a kind 0 instance must receive view states and any other
        // must receive signup results, or the call throws ClassCastException.
        switch (kind) {
            case 0:
                PersonalInformationPresenter.renderViewState(view, (PersonalInformationViewState) value);
                return;
            default:
                PersonalInformationPresenter.showSignupResult(view, (SignupResult) value);
                return;
        }
    }
}
