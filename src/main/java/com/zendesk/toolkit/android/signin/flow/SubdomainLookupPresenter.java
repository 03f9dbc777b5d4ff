/*
 * Handles the subdomain screen's two actions. The privacy button goes straight to the view, while
 * a lookup reads the typed subdomain, shows loading and fetches its default authentication option
 * in the background. The result subscriber turns loading off on completion or error, forwards a
 * successful option to the listener and otherwise shows a message for the result type.
 */
package com.zendesk.toolkit.android.signin.flow;

import com.zendesk.toolkit.android.signin.AuthenticationOption;
import com.zendesk.toolkit.android.signin.AuthenticationOptionResult;
import com.zendesk.toolkit.android.signin.AuthenticationOptionResultType;
import com.zendesk.toolkit.android.signin.ZendeskAuth;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.RxRingBuffer;
import rx.schedulers.Schedulers;

class SubdomainLookupPresenter implements SubdomainLookupContract.LookupPresenter {
    private final SubdomainLookupContract.LookupView view;
    private final SubdomainLookupListener lookupListener;

    public SubdomainLookupPresenter(final SubdomainLookupContract.LookupView view, final SubdomainLookupListener lookupListener) {
        this.view = view;
        this.lookupListener = lookupListener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPrivacyPolicyButtonClicked() {
        view.showPrivacyPolicy();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSubdomainLookup() {
        final String subdomain = view.getInputSubdomain();
        // Loading is shown before the request starts; only the subscriber's onCompleted or onError
        // turns it off.
        view.showLoading(true);
        ZendeskAuth.getInstance()
                .getDefaultAuthenticationOption(subdomain)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), RxRingBuffer.SIZE)
                .subscribe(
                        new AuthenticationOptionResultSubscriber(this.view, lookupListener)
                );
    }

    public static class AuthenticationOptionResultSubscriber extends Subscriber<AuthenticationOptionResult> {
        private final SubdomainLookupContract.LookupView view;
        private final SubdomainLookupListener lookupListener;

        public AuthenticationOptionResultSubscriber(final SubdomainLookupContract.LookupView view,
                                                    final SubdomainLookupListener lookupListener
        ) {
            this.view = view;
            this.lookupListener = lookupListener;
        }

        @Override
        public void onCompleted() {
            view.showLoading(false);
        }

        @Override
        public void onError(final Throwable e) {
            // A stream error shows as the ERROR type, the same message as an ERROR result.
            view.showLoading(false);
            view.showLookUpErrorMessage(AuthenticationOptionResultType.ERROR);
        }

        @Override
        public void onNext(final AuthenticationOptionResult authenticationOptionResult) {
            final AuthenticationOptionResultType resultType = authenticationOptionResult.getResultType();
            if (resultType == AuthenticationOptionResultType.SUCCESS) {
                final AuthenticationOption option = authenticationOptionResult.getAuthenticationOption();
                // The subdomain passed on comes from the returned option, not from the text the
                // user typed.
                lookupListener.onLookupSuccess(option.getSubdomain(), option);
            } else {
                // Loading stays on here until onCompleted turns it off.
                view.showLookUpErrorMessage(resultType);
            }
        }
    }
}
