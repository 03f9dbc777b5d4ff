/*
 * Declares the view and presenter sides of the two-factor code screen; the presenter also serves
 * as an authentication Action.
 */
package com.zendesk.toolkit.android.signin.flow;

interface TwoFactorAuthenticationContract {

    interface TwoFactorView {
        void showLoading();

        void hideLoading();

        void clearInput();

        void showVariantForTwoFactorAuthenticationUsingApp();

        void showVariantForTwoFactorAuthenticationUsingSms();

        String getTwoFactorAuthenticationCode();

        void showErrorMessage();
    }

    interface TwoFactorPresenter extends AuthenticationInteraction.Action {
        void submitTwoFactorAuthenticationCode();

        void finish();
    }
}
