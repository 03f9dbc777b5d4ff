/*
 * Drives the redirect sign-in screen for an authentication option whose provider is one of three
 * handled kinds. The constructor checks its inputs and at once tells the view which provider
 * variant to show. A later sign-in tap builds the provider-specific authentication stream, runs it
 * on the IO scheduler and delivers it on the main thread. There, AuthenticationResultAction either
 * hands a successful result and the step to the listener or asks the view for an error message,
 * and ErrorAction reports failure for the step. Choosing the credentials path skips the provider
 * and completes the step directly.
 */
package com.zendesk.toolkit.android.signin.flow;

import com.zendesk.logger.Logger;
import com.zendesk.toolkit.android.signin.AuthenticationOption;
import com.zendesk.toolkit.android.signin.AuthenticationResult;
import com.zendesk.toolkit.android.signin.AuthenticationResultType;
import com.zendesk.toolkit.android.signin.ZendeskAuth;
import com.zendesk.util.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.internal.util.RxRingBuffer;
import rx.schedulers.Schedulers;

class OAuthRedirectPresenter implements OAuthRedirectContract.OAuthPresenter {
    private final OAuthRedirectContract.OAuthView view;
    private final AuthenticationOption authenticationOption;
    private final String subdomain;
    private final AuthenticationInteraction.ActionListener actionListener;
    /**
     * The step identity passed back with every listener callback, so the flow knows which stage
     * finished or failed.
     */
    private final AuthenticationInteraction.AuthenticationStep authenticationStep;

    public OAuthRedirectPresenter(String subdomain,
                                  AuthenticationOption authenticationOption,
                                  OAuthRedirectContract.OAuthView view,
                                  AuthenticationInteraction.ActionListener actionListener,
                                  AuthenticationInteraction.AuthenticationStep authenticationStep) {
        // Only subdomain and option are checked here; view, listener and step are stored as given,
        // and the view must already be usable because init calls it before the constructor
        // returns.
        if (StringUtils.isEmpty(subdomain)) {
            throw new IllegalArgumentException("Subdomain cannot be empty");
        }
        if (authenticationOption == null) {
            throw new IllegalArgumentException("AuthenticationOption cannot be null");
        }
        this.subdomain = subdomain;
        this.authenticationOption = authenticationOption;
        this.view = view;
        this.actionListener = actionListener;
        this.authenticationStep = authenticationStep;

        // Because init runs during construction, an option whose provider is not one of the three
        // handled cases makes the constructor throw.
        init();
    }

    private void init() {
        // Each branch passes the option's bypass flag to the view unchanged.
        switch (this.authenticationOption.getAuthenticationProvider()) {
            case GOOGLE:
                view.showGoogleSignInVariant(this.authenticationOption.canBeBypassedByZendeskCredentials());
                break;
            case OFFICE_365:
                view.showOffice365SignInVariant(this.authenticationOption.canBeBypassedByZendeskCredentials());
                break;
            case SSO_PROVIDER:
                view.showSsoProviderVariant(this.authenticationOption.canBeBypassedByZendeskCredentials());
                break;
            default:
                throw new IllegalArgumentException("Authentication option does not support OAuth.");
        }
    }

    /**
     * Builds the stream for the option's provider without starting it; each branch hands the
     * subdomain and the option's authentication URL to the matching singleton method. The default
     * branch returns an error stream instead of throwing, so start's error handler reports it,
     * though the constructor already rejects such options.
     */
    private Observable<AuthenticationResult> authenticateWithOAuthProvider() {
        Observable<AuthenticationResult> result;
        switch (authenticationOption.getAuthenticationProvider()) {
            case GOOGLE:
                result = ZendeskAuth.getInstance().authenticateWithGoogleAccount(subdomain, authenticationOption.getAuthenticationUrl());
                break;
            case OFFICE_365:
                result = ZendeskAuth.getInstance().authenticateWithOffice365(subdomain, authenticationOption.getAuthenticationUrl());
                break;
            case SSO_PROVIDER:
                result = ZendeskAuth.getInstance().authenticateWithSsoProvider(subdomain, authenticationOption.getAuthenticationUrl());
                break;
            default:
                result = Observable.error(new IllegalArgumentException("Authentication option does not support OAuth."));
                break;
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSignInUsingOAuth() {
        // Uses the listener stored at construction, so results go to the same listener that the
        // credentials path completes with.
        start(this.actionListener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSignInUsingZendeskCredentials() {
        // Completes the step without contacting the provider and without any result object.
        this.actionListener.onActionCompleted(this.authenticationStep);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void start(AuthenticationInteraction.ActionListener listener) {
        // The listener given here, not the stored one, receives the callbacks; work runs on the IO
        // scheduler and both actions run on the Android main thread, so they may update the view.
        authenticateWithOAuthProvider()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), RxRingBuffer.SIZE)
                .subscribe(
                        new AuthenticationResultAction(view, listener, authenticationStep),
                        new ErrorAction(listener, authenticationStep)
                );
    }

    /**
     * Reports failure for its step on any stream error; the Throwable itself is neither passed on
     * nor logged.
     */
    public static class ErrorAction implements Action1<Throwable> {
        private final AuthenticationInteraction.ActionListener actionListener;
        private final AuthenticationInteraction.AuthenticationStep authenticationStep;

        public ErrorAction(final AuthenticationInteraction.ActionListener actionListener,
                           final AuthenticationInteraction.AuthenticationStep authenticationStep) {
            this.actionListener = actionListener;
            this.authenticationStep = authenticationStep;
        }

        @Override
        public void call(final Throwable e) {
            this.actionListener.onActionError(this.authenticationStep);
        }
    }

    /**
     * Handles each result the provider stream emits: success moves the flow forward, anything else
     * keeps the user on this screen with an error.
     */
    public static class AuthenticationResultAction implements Action1<AuthenticationResult> {

        private static final String TAG = "AuthenticationResultAction";
        private final OAuthRedirectContract.OAuthView view;
        private final AuthenticationInteraction.ActionListener actionListener;
        private final AuthenticationInteraction.AuthenticationStep authenticationStep;

        public AuthenticationResultAction(final OAuthRedirectContract.OAuthView view,
                                          final AuthenticationInteraction.ActionListener actionListener,
                                          final AuthenticationInteraction.AuthenticationStep authenticationStep) {
            this.view = view;
            this.actionListener = actionListener;
            this.authenticationStep = authenticationStep;
        }

        @Override
        public void call(final AuthenticationResult authenticationResult) {
            handleAuthenticationResult(authenticationResult);
        }

        private void handleAuthenticationResult(final AuthenticationResult authenticationResult) {
            // Only SUCCESS counts; every other result type shows the error message and makes no
            // listener call.
            if (authenticationResult.getResultType() == AuthenticationResultType.SUCCESS) {
                Logger.d(TAG, "Successful authentication");

                // The progress indicator is turned on before handing off, and nothing in this
                // class turns it off again.
                view.showProgressIndicator(true);
                this.actionListener.onActionCompletedWithResult(this.authenticationStep, authenticationResult);
            } else {
                Logger.d(TAG, "Invalid authentication");

                view.showErrorMessage();
            }
        }
    }
}
