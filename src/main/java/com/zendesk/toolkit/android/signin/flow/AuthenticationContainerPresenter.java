/*
 * Drives the sequence of sign-in screens inside a container view. On creation it shows the
 * subdomain lookup screen, unless the view already holds a screen. It then shows the screen
 * FragmentRouter picks for the chosen option. After each completed authentication step it asks the
 * router for the next screen. When there is none, it either reports the step's result type or, if
 * the caller app requires a token exchange, runs that exchange on an IO thread and reports the
 * token or error on the main thread. Every reporting path sends through the result sender first
 * and then calls view.end().
 */
package com.zendesk.toolkit.android.signin.flow;

import android.os.Bundle;

import com.zendesk.logger.Logger;
import com.zendesk.toolkit.android.signin.AppConfiguration;
import com.zendesk.toolkit.android.signin.ApplicationToken;
import com.zendesk.toolkit.android.signin.AuthenticationOption;
import com.zendesk.toolkit.android.signin.AuthenticationResult;
import com.zendesk.toolkit.android.signin.AuthenticationResultType;
import com.zendesk.toolkit.android.signin.ServerError;
import com.zendesk.toolkit.android.signin.ServerErrorBuilder;
import com.zendesk.toolkit.android.signin.ZendeskAuth;

import rx.functions.Action1;

import rx.internal.util.RxRingBuffer;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

class AuthenticationContainerPresenter implements AuthenticationContainerContract.ContainerPresenter {

    /**
     * Server error code that is reported as ERROR_NO_REQUIRED_PRODUCT; any other code becomes the
     * generic ERROR.
     */
    private static final String ERROR_ACCOUNT_NO_REQUIRED_PRODUCT = "AccountDoesNotHaveAnyRequiredProduct";

    /**
     * Success callback of the token exchange subscription. It forwards the token whether or not it
     * is valid, and the sender decides between a success and an error result from its validity.
     */
    public static class ApplicationTokenAction implements Action1<ApplicationToken> {

        private static final String TAG = "ApplicationTokenAction";

        private final AuthenticationContainerContract.ContainerView view;
        private final AuthenticationResultSender resultSender;

        public ApplicationTokenAction(AuthenticationContainerContract.ContainerView view, AuthenticationResultSender resultSender) {
            this.view = view;
            this.resultSender = resultSender;
        }

        @Override
        public void call(ApplicationToken applicationToken) {
            finishForApplicationToken(applicationToken);
        }

        private void finishForApplicationToken(ApplicationToken applicationToken) {
            Logger.d(TAG, "Returning application token: isValid:" + applicationToken.isValid());
            // The result is sent before the view is ended, the same order every finishing path in
            // this presenter follows.
            resultSender.sendApplicationTokenExchangeResult(applicationToken);
            view.end();
        }
    }

    /**
     * Failure callback of the token exchange; maps the throwable to a ServerError and picks the
     * result type from its error code.
     */
    public static class ErrorAction implements Action1<Throwable> {

        private final AuthenticationContainerContract.ContainerView view;
        private final AuthenticationResultSender resultSender;

        public ErrorAction(AuthenticationContainerContract.ContainerView view, AuthenticationResultSender resultSender) {
            this.view = view;
            this.resultSender = resultSender;
        }

        @Override
        public void call(Throwable throwable) {
            ServerError error = ServerErrorBuilder.getInstance().buildServerError(throwable);
            // A throwable that cannot be turned into a ServerError gets the same generic ERROR as
            // an unrecognised code.
            if (error != null) {
                final String errorCode = error.getError();

                if (ERROR_ACCOUNT_NO_REQUIRED_PRODUCT.equals(errorCode)) {
                    resultSender.sendAuthenticationResultType(AuthenticationResultType.ERROR_NO_REQUIRED_PRODUCT);
                } else {
                    resultSender.sendAuthenticationResultType(AuthenticationResultType.ERROR);
                }
            } else {
                resultSender.sendAuthenticationResultType(AuthenticationResultType.ERROR);
            }
            // Reached on every branch, so the container closes after any exchange failure.
            view.end();
        }
    }

    private static final String TAG = "AuthenticationContainerPresenter";

    private final AppConfiguration callerApplication;
    private final AuthenticationContainerContract.ContainerView view;
    private final AuthenticationResultSender resultSender;

	/**
	 * Calls init at once, so the view must already be able to report and show fragments when the
	 * presenter is constructed.
	 */
	public AuthenticationContainerPresenter(AppConfiguration callerApplication, final AuthenticationContainerContract.ContainerView containerView, final AuthenticationResultSender resultSender, final Bundle initialState) {
        this.callerApplication = callerApplication;
        this.view = containerView;
        this.resultSender = resultSender;

        init(initialState);
	}

    private void exchangeAuthenticationForApplicationToken() {
        Logger.d(TAG, "Exchanging application token");

        // Each exchange builds fresh action instances that share this presenter's view and sender.
        // Work runs on Schedulers.io() and is observed on the main thread with a buffer of
        // RxRingBuffer.SIZE.
        ZendeskAuth.getInstance()
            .exchangeAuthenticatedAccountByApplicationToken(callerApplication)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread(), RxRingBuffer.SIZE)
            .subscribe(new ApplicationTokenAction(view, resultSender), new ErrorAction(view, resultSender));
    }

    private void finishForAuthenticationResult(AuthenticationResult result) {
        Logger.d(TAG, "Sending result back to caller " + result.getResultType().name());
        resultSender.sendAuthenticationResultType(result.getResultType());
        view.end();
    }

    private void finishForError() {
        Logger.d(TAG, "Finishing with error");
        resultSender.sendAuthenticationResultType(AuthenticationResultType.ERROR);
        view.end();
    }

    /**
     * Called only when the router returns no further screen; result is the last step's result and
     * is reported as is when no exchange is required.
     */
    private void handleLastFragmentInTheFlow(AuthenticationResult result) {
        if (callerApplication.requiresTokenExchange()) {
            exchangeAuthenticationForApplicationToken();

        } else {
            finishForAuthenticationResult(result);
        }
    }

    private void init(Bundle initialState) {
        // A screen the view already holds is kept rather than replaced by a new lookup screen
        // built from initialState.
        if (!view.hasFragment()) {
            BaseFragment lookupFragment = FragmentRouter.getLookupEntryPoint(initialState);
            view.show(lookupFragment);
        }
    }

    @Override
    public void onAuthenticationFragmentCanceled() {
        // Cancelling ends the container without sending any result, so neither callback intent is
        // started.
        Logger.d(TAG, "Fragment canceled action");
        view.end();
    }

    @Override
    public void onAuthenticationFragmentCompleted(boolean isSuccess, String subdomain, AuthenticationResult result) {
        // A failed step ends with a generic ERROR without consulting the router.
        if (!isSuccess) {
            finishForError();
            return;
        }

        // The router gives the credentials screen for a null result, the two-factor screen for a
        // TWO_FACTOR_AUTHENTICATION result, and null for anything else, which ends the flow.
        BaseFragment nextAuthenticationFragment = FragmentRouter.getNextAuthenticationFragment(subdomain, result);
        if (nextAuthenticationFragment == null) {
            handleLastFragmentInTheFlow(result);
        } else {
            view.show(nextAuthenticationFragment);
        }
    }

    @Override
    public void onLookupFragmentCompleted(boolean isSuccess, String subdomain, AuthenticationOption authenticationOption) {
        // A failed lookup sends nothing and leaves the current screen in place.
        if (!isSuccess) {
            return;
        }

        // Returns null for an empty subdomain or a null option.
        BaseFragment authenticationFlowEntryPoint = FragmentRouter.getAuthenticationFlowEntryPoint(subdomain, authenticationOption);
        view.show(authenticationFlowEntryPoint);
    }

}
