/*
 * Declares the roles of the email-and-password sign-in screen and its presenter; the presenter is
 * also an AuthenticationInteraction.Action.
 */
package com.zendesk.toolkit.android.signin.flow;

import com.zendesk.toolkit.android.signin.AuthenticationResultType;

interface ZendeskCredentialsContract {
    interface CredentialsView {
        String getInputEmail();

        String getInputPassword();

        void showForgotPassword(String subdomain);

        /**
         * ZendeskCredentialsFragment shows nothing when resultType is null.
         */
        void showLoginErrorMessage(AuthenticationResultType resultType);

        void showProvidedErrorMessage(String errorMessage);

        void showLoading();

        void hideLoading();
    }

    interface CredentialsPresenter extends AuthenticationInteraction.Action {
        void onForgotClicked();

        void login();

        void finish();
    }
}
