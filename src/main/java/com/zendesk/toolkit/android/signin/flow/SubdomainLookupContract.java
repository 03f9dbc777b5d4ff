package com.zendesk.toolkit.android.signin.flow;

import com.zendesk.toolkit.android.signin.AuthenticationOptionResultType;

/**
 * Contract between the subdomain lookup screen and its presenter.
 */
interface SubdomainLookupContract {

    interface LookupView {

        /**
         * Get the subdomain text typed by the user.
         *
         * @return the subdomain text typed by the user.
         */
        String getInputSubdomain();

        /**
         * Show the loading UI element.
         * <p>
         * Used by the {@link com.zendesk.toolkit.android.signin.flow.SubdomainLookupPresenter} to show
         * the user that an authentication options lookup is in progress.
         */
        void showLoading(boolean shouldShow);

        /**
         * Receives the failure type so the view can pick a matching message.
         */
        void showLookUpErrorMessage(AuthenticationOptionResultType authenticationOptionResultType);

        /**
         * Opens the privacy policy page from the lookup screen.
         */
        void showPrivacyPolicy();
    }

    interface LookupPresenter {
        void onSubdomainLookup();

        void onPrivacyPolicyButtonClicked();
    }
}
