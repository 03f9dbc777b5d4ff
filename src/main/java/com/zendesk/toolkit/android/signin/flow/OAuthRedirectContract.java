/*
 * Pairs the OAuth sign-in presenter, an Action started with a listener that reacts to the OAuth or
 * credentials choice, with the view calls it drives: the error message, the progress indicator and
 * which provider variant is visible.
 */
package com.zendesk.toolkit.android.signin.flow;

class OAuthRedirectContract {

    public interface OAuthPresenter extends AuthenticationInteraction.Action {
        public void onSignInUsingOAuth();
        public void onSignInUsingZendeskCredentials();
    }

    public interface OAuthView {
		public void showErrorMessage();

        public void showProgressIndicator(boolean isVisible);

        public void showSsoProviderVariant(boolean visible);

        public void showGoogleSignInVariant(boolean visible);

        public void showOffice365SignInVariant(boolean visible);
    }

}
