/*
 * Signs the user in with email and password for a subdomain and routes the outcome to the view or
 * to the sign-in flow. start reads both fields and returns with a debug log if either is empty.
 * Otherwise it shows the spinner and subscribes to ZendeskAuth's credential call on the io
 * scheduler, with delivery on the Android main thread. AuthenticationResultAction passes success
 * and two-factor requests to the listener and turns the listed failure types into messages;
 * ExceptionAction handles thrown errors. Both share ViewHandler's view calls, and finish cancels
 * the pending call and hides the spinner.
 */
package com.zendesk.toolkit.android.signin.flow;

import com.zendesk.logger.Logger;
import com.zendesk.toolkit.android.signin.AuthenticationResult;
import com.zendesk.toolkit.android.signin.AuthenticationResultType;
import com.zendesk.toolkit.android.signin.NoNetworkConnectionException;
import com.zendesk.toolkit.android.signin.ZendeskAuth;
import com.zendesk.util.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import rx.functions.Action1;

import rx.schedulers.Schedulers;

import rx.internal.util.RxRingBuffer;

class ZendeskCredentialsPresenter implements ZendeskCredentialsContract.CredentialsPresenter, AuthenticationInteraction.Action {
    private static final String TAG = "CredentialsPresenter";
    private final String subdomain;
    private final ZendeskCredentialsContract.CredentialsView view;
    private final AuthenticationInteraction.ActionListener actionListener;
    private final AuthenticationInteraction.AuthenticationStep authenticationStep;
    /**
     * Pending authentication call; null before the first start and after finish.
     */
    private Subscription subscription;

    public ZendeskCredentialsPresenter(String subdomain, ZendeskCredentialsContract.CredentialsView view,
                                       AuthenticationInteraction.ActionListener actionListener,
                                       AuthenticationInteraction.AuthenticationStep authenticationStep) {
        this.subdomain = subdomain;
        this.view = view;
        this.actionListener = actionListener;
        this.authenticationStep = authenticationStep;
    }

    /**
     * The email is checked before the password is read, so when both are empty only the email is
     * logged.
     */
    @Override
    public void start(AuthenticationInteraction.ActionListener actionListener) {
        String email = view.getInputEmail();
        if (StringUtils.isEmpty(email)) {
            Logger.d(TAG, "Not starting authentication because of empty email");
            return;
        }

        String password = view.getInputPassword();
        if (StringUtils.isEmpty(password)) {
            Logger.d(TAG, "Not starting authentication because of empty password");
            return;
        }

        view.showLoading();
        // observeOn moves both result actions to the main thread, where they update widgets;
        // RxRingBuffer.SIZE is the buffer size for that hop. A new start overwrites this field.
        subscription = ZendeskAuth.getInstance().authenticateWithZendeskCredentials(subdomain, email, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread(), RxRingBuffer.SIZE)
            .subscribe(
                new AuthenticationResultAction(view, actionListener, authenticationStep),
                new ExceptionAction(view)
            );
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
    public void onForgotClicked() {
        view.showForgotPassword(subdomain);
    }

    /**
     * Uses the listener given to the constructor.
     */
    @Override
    public void login() {
        start(actionListener);
    }

    public static class AuthenticationResultAction extends ViewHandler implements Action1<AuthenticationResult> {
        private static final String TAG = "AuthenticationResultAction";
        private final AuthenticationInteraction.ActionListener actionListener;
        private final AuthenticationInteraction.AuthenticationStep authenticationStep;

        public AuthenticationResultAction(ZendeskCredentialsContract.CredentialsView view,
                                          AuthenticationInteraction.ActionListener actionListener,
                                          AuthenticationInteraction.AuthenticationStep authenticationStep) {
            super(view);
            this.actionListener = actionListener;
            this.authenticationStep = authenticationStep;
        }

        @Override
        public void call(AuthenticationResult authenticationResult) {
            handleAuthenticationResult(authenticationResult);
        }

        private void handleAuthenticationResult(AuthenticationResult authenticationResult) {
            AuthenticationResultType resultType = authenticationResult.getResultType();

            Logger.d(TAG, "AuthenticationResult: " + resultType.name());

            // Example: WRONG_CREDENTIALS shows the invalid-credentials message.
            // TWO_FACTOR_AUTHENTICATION, like any type not listed, goes to the listener, and on
            // that path the spinner is not hidden here.
            switch (resultType) {
                case BAD_REQUEST_ERROR:
                case ERROR:
                case WRONG_CREDENTIALS:
                case INVALID_ROLE:
                    showErrorMessage(resultType, authenticationResult.getErrorMessage());
                    return;
                case TWO_FACTOR_AUTHENTICATION:
                default:
                    actionListener.onActionCompletedWithResult(authenticationStep, authenticationResult);
            }
        }
    }

    public static class ExceptionAction extends ViewHandler implements Action1<Throwable> {
        public ExceptionAction(ZendeskCredentialsContract.CredentialsView view) {
            super(view);
        }

        @Override
        public void call(Throwable throwable) {
            // With no network only the spinner stops and no message is shown. Any other exception
            // ends in the generic message, because ERROR with a null message goes to
            // showLoginErrorMessage.
            if (throwable instanceof NoNetworkConnectionException) {
                hideLoading();
            } else {
                showErrorMessage(AuthenticationResultType.ERROR, null);
            }
        }
    }

    public static class ViewHandler {
        private final ZendeskCredentialsContract.CredentialsView view;

        public ViewHandler(ZendeskCredentialsContract.CredentialsView view) {
            this.view = view;
        }

        public void hideLoading() {
            view.hideLoading();
        }

        /**
         * Example: BAD_REQUEST_ERROR with text "x" shows "x"; BAD_REQUEST_ERROR with null, or any
         * other type even with text, shows the view's mapped message for that type.
         */
        public void showErrorMessage(AuthenticationResultType resultType, String errorMessage) {
            view.hideLoading();
            if (errorMessage == null || resultType != AuthenticationResultType.BAD_REQUEST_ERROR) {
                view.showLoginErrorMessage(resultType);
            } else {
                view.showProvidedErrorMessage(errorMessage);
            }
        }
    }
}
