/*
 * Sends the entered two-factor code for verification and routes the outcome back to the view or to
 * the sign-in flow. The constructor picks the app or the SMS instruction text from the channel in
 * the AuthenticationResult. start reads the code, shows the spinner and subscribes to
 * ZendeskAuth's verification on the io scheduler, with the outcome delivered on the Android main
 * thread. AuthenticationResultAction and ExceptionAction handle the two outcomes and share their
 * view calls through ViewHandler. Both can replace the presenter's authenticationResult, which the
 * next start reads for the two-factor id; finish cancels the pending call.
 */
package com.zendesk.toolkit.android.signin.flow;

import com.zendesk.toolkit.android.signin.AuthenticationResult;
import com.zendesk.toolkit.android.signin.AuthenticationResultType;
import com.zendesk.toolkit.android.signin.NoNetworkConnectionException;
import com.zendesk.toolkit.android.signin.TwoFactorAuthenticationChannel;
import com.zendesk.toolkit.android.signin.ZendeskAuth;
import com.zendesk.util.StringUtils;

import rx.Subscription;
import rx.functions.Action1;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;

import rx.internal.util.RxRingBuffer;

class TwoFactorAuthenticationPresenter implements TwoFactorAuthenticationContract.TwoFactorPresenter {
    private final String subdomain;
    private final TwoFactorAuthenticationContract.TwoFactorView view;
    private final AuthenticationInteraction.ActionListener actionListener;
    private final AuthenticationInteraction.AuthenticationStep authenticationStep;
    /**
     * Not final: replaced after each failed check and set to null after an unexpected exception.
     * start reads it again on every attempt.
     */
    private AuthenticationResult authenticationResult;
    /**
     * The pending verification call; null before the first start and after finish.
     */
    private Subscription subscription;

    public TwoFactorAuthenticationPresenter(String subdomain, AuthenticationResult authenticationResult,
                                            TwoFactorAuthenticationContract.TwoFactorView view,
                                            AuthenticationInteraction.ActionListener actionListener,
                                            AuthenticationInteraction.AuthenticationStep authenticationStep) {
        this.subdomain = subdomain;
        this.authenticationResult = authenticationResult;
        this.view = view;
        this.actionListener = actionListener;
        this.authenticationStep = authenticationStep;

        // A null result or a null channel aborts construction with IllegalArgumentException before
        // the view is touched.
        if (authenticationResult == null) {
            throw new IllegalArgumentException("AuthenticationResult cannot be null.");
        }

        TwoFactorAuthenticationChannel twoFactorAuthenticationChannel = authenticationResult.getTwoFactorAuthenticationChannel();
        if (twoFactorAuthenticationChannel == null) {
            throw new IllegalArgumentException("TwoFactorAuthenticationChannel cannot be null.");
        }

        // Example: channel APP selects the app text; SMS, or any other non-null channel, selects
        // the SMS text.
        if (twoFactorAuthenticationChannel.equals(TwoFactorAuthenticationChannel.APP)) {
            view.showVariantForTwoFactorAuthenticationUsingApp();
        } else {
            view.showVariantForTwoFactorAuthenticationUsingSms();
        }
    }

    /**
     * Lets the result handlers change which two-factor id the next start sends.
     */
    public void setAuthenticationResult(AuthenticationResult authenticationResult) {
        this.authenticationResult = authenticationResult;
    }

    /**
     * The actionListener parameter is the one given to AuthenticationResultAction;
     * submitTwoFactorAuthenticationCode passes the listener from the constructor.
     */
    @Override
    public void start(AuthenticationInteraction.ActionListener actionListener) {
        String userToken = view.getTwoFactorAuthenticationCode();
        // An empty code returns with no spinner and no message.
        if (StringUtils.isEmpty(userToken)) {
            return;
        }

        // Reached after ExceptionAction cleared the result: the error is shown again and no
        // request is sent.
        if (authenticationResult == null) {
            view.showErrorMessage();
            return;
        }

        view.showLoading();
        String twoFactorId = authenticationResult.getTwoFactorAuthenticationId();
        // Overwrites any earlier subscription. The network work runs on the io scheduler and both
        // actions run on the main thread, where they touch widgets; RxRingBuffer.SIZE is the
        // buffer size for that thread hop.
        subscription = ZendeskAuth.getInstance().sendVerificationCodeForTwoFactorAuthentication(subdomain, twoFactorId, userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), RxRingBuffer.SIZE)
                .subscribe(new AuthenticationResultAction(view, this, actionListener, authenticationStep), new ExceptionAction(view, this));
    }

    @Override
    public void finish() {
        // A second call only hides the spinner, because subscription is null by then.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        view.hideLoading();
    }

    @Override
    public void submitTwoFactorAuthenticationCode() {
        start(actionListener);
    }

    /**
     * Handles a verification call that ended with an exception.
     */
    public static class ExceptionAction extends ViewHandler implements Action1<Throwable> {
        private final TwoFactorAuthenticationPresenter presenter;

        public ExceptionAction(TwoFactorAuthenticationContract.TwoFactorView view, TwoFactorAuthenticationPresenter presenter) {
            super(view);
            this.presenter = presenter;
        }

        @Override
        public void call(Throwable throwable) {
            // With no network only the spinner stops; the typed code and the current result stay,
            // so the user can submit again.
            if (throwable instanceof NoNetworkConnectionException) {
                hideLoading();
            } else {
                // After this, authenticationResult is null, so a later start shows an error
                // instead of reading the two-factor id.
                presenter.setAuthenticationResult(null);
                showErrorMessage();
            }
        }
    }

    /**
     * Handles a verification call that returned a result.
     */
    public static class AuthenticationResultAction extends ViewHandler implements Action1<AuthenticationResult> {
        private final TwoFactorAuthenticationPresenter presenter;
        private final AuthenticationInteraction.ActionListener actionListener;
        private final AuthenticationInteraction.AuthenticationStep authenticationStep;

        public AuthenticationResultAction(TwoFactorAuthenticationContract.TwoFactorView view, TwoFactorAuthenticationPresenter presenter,
                                          AuthenticationInteraction.ActionListener actionListener,
                                          AuthenticationInteraction.AuthenticationStep authenticationStep) {
            super(view);
            this.presenter = presenter;
            this.actionListener = actionListener;
            this.authenticationStep = authenticationStep;
        }

        @Override
        public void call(AuthenticationResult authenticationResult) {
            handleAuthenticationResult(authenticationResult);
        }

        private void handleAuthenticationResult(AuthenticationResult authenticationResult) {
            AuthenticationResultType authenticationResultType = authenticationResult.getResultType();
            // Every listed type, including TWO_FACTOR_AUTHENTICATION asking for another code,
            // keeps the returned result for the next attempt and shows the error. Any other type
            // completes this step through the listener, and the spinner is not hidden here.
            switch (authenticationResultType) {
                case ERROR:
                case BAD_REQUEST_ERROR:
                case WRONG_CREDENTIALS:
                case INVALID_ROLE:
                case TWO_FACTOR_AUTHENTICATION:
                    presenter.setAuthenticationResult(authenticationResult);
                    showErrorMessage();
                    return;
                default:
                    actionListener.onActionCompletedWithResult(authenticationStep, authenticationResult);
            }
        }
    }

    /**
     * View calls shared by both result handlers.
     */
    public static class ViewHandler {
        private final TwoFactorAuthenticationContract.TwoFactorView view;

        public ViewHandler(TwoFactorAuthenticationContract.TwoFactorView view) {
            this.view = view;
        }

        public void hideLoading() {
            view.hideLoading();
        }

        /**
         * Order: stop the spinner, clear and refocus the code input, then show the invalid-code
         * message.
         */
        public void showErrorMessage() {
            view.hideLoading();
            view.clearInput();
            view.showErrorMessage();
        }
    }
}
