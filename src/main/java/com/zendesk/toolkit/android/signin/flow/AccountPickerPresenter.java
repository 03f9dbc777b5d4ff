/*
 * Decides what the account picker shows and what each button press does. init checks the current
 * account and loads its profile. A loaded profile leads to the continue state, from which
 * signInUsingCurrentAccount either reports success or first exchanges a token for the requesting
 * app. Network work runs on the IO scheduler, and results come back on the Android main thread
 * before they touch the view. Outcomes reach the caller through the result sender, and then the
 * view is dismissed.
 */
package com.zendesk.toolkit.android.signin.flow;

import rx.Subscriber;

import com.zendesk.toolkit.android.signin.AppConfiguration;
import com.zendesk.toolkit.android.signin.ApplicationToken;
import com.zendesk.toolkit.android.signin.AuthenticationResultType;
import com.zendesk.toolkit.android.signin.TokenRevokedException;
import com.zendesk.toolkit.android.signin.UserProfile;
import com.zendesk.toolkit.android.signin.ZendeskAccount;
import com.zendesk.toolkit.android.signin.flow.AccountPickerContract.AccountInteractor;
import com.zendesk.toolkit.android.signin.flow.AccountPickerContract.AccountPickerView;

import rx.android.schedulers.AndroidSchedulers;

import rx.functions.Action1;

import rx.internal.util.RxRingBuffer;

class AccountPickerPresenter implements AccountPickerContract.AccountPickerPresenter {

    private final AccountPickerContract.AccountPickerView view;
    private final AccountInteractor accountInteractor;
    private final AuthenticationResultSender resultSender;
    private final AppConfiguration requestingApplication;

    public AccountPickerPresenter(AccountPickerView view, AccountInteractor accountInteractor,
                                  AuthenticationResultSender resultSender, AppConfiguration requestingApplication) {
        this.view = view;
        this.accountInteractor = accountInteractor;
        this.resultSender = resultSender;
        this.requestingApplication = requestingApplication;
    }

    /**
     * Shows the exchanging state first, which puts up the spinner and detaches the button's
     * listener. An invalid token shows the generic error, and a valid one is sent to the caller
     * before the picker closes. A failure shows the custom error state and passes the throwable
     * on, so the view can display the server's description.
     */
    private void exchangeTokenForRequestingApplication() {
        view.showViewState(AccountPickerView.STATE_EXCHANGING_TOKEN, null, null);
        accountInteractor.exchangeApplicationToken(requestingApplication)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), RxRingBuffer.SIZE)
                .subscribe(new Action1<ApplicationToken>() {
                    @Override
                    public void call(ApplicationToken token) {
                        if (!token.isValid()) {
                            view.showViewState(AccountPickerView.STATE_ERROR, null, null);
                            return;
                        }
                        resultSender.sendApplicationTokenExchangeResult(token);
                        view.dismiss();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        view.showViewStateOrError(AccountPickerView.STATE_CUSTOM_ERROR, null, null, error);
                    }
                });
    }

    /**
     * Shows the validating state with no account while the profile loads. A TokenRevokedException
     * switches to the revoked state and then tells the interactor. Any other error keeps the
     * account on screen in the error state so the user can retry. Each emitted profile moves the
     * view to the successful state for that account.
     */
    private void loadAccountDetails(final ZendeskAccount currentAccount) {
        view.showViewState(AccountPickerView.STATE_VALIDATING_TOKEN, null, null);
        accountInteractor.loadUserProfile()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), RxRingBuffer.SIZE)
                .subscribe(new Subscriber<UserProfile>() {
                    @Override
                    public void onCompleted() {
                        // Do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof TokenRevokedException) {
                            view.showViewState(AccountPickerView.STATE_TOKEN_REVOKED, null, null);
                            accountInteractor.notifyTokenRevoked();
                        } else {
                            view.showViewState(AccountPickerView.STATE_ERROR, currentAccount, null);
                        }
                    }

                    @Override
                    public void onNext(UserProfile user) {
                        view.showViewState(AccountPickerView.STATE_SUCCESSFUL_VALIDATION, currentAccount, user);
                    }
                });
    }

    @Override
    public void confirmSignOut() {
        accountInteractor.signOut();
        view.showViewState(AccountPickerView.STATE_ACCOUNT_REMOVED, null, null);
    }

    @Override
    public void init() {
        // Expects the interactor to return a non-null account. An invalid account goes straight to
        // the error state, whose try-again button calls tryAgain.
        final ZendeskAccount authenticatedAccount = accountInteractor.getCurrentAuthenticatedAccount();
        if (authenticatedAccount.isValid()) {
            loadAccountDetails(authenticatedAccount);
        } else {
            view.showViewState(AccountPickerView.STATE_ERROR, authenticatedAccount, null);
        }
    }

    @Override
    public void showPrivacyPolicy() {
        view.showPrivacyPolicy();
    }

    @Override
    public void signInUsingCurrentAccount() {
        // A configuration that needs no exchange gets SUCCESS immediately and the picker closes.
        // One that needs an exchange goes through exchangeTokenForRequestingApplication and closes
        // only once a valid token has been sent.
        if (requestingApplication.requiresTokenExchange()) {
            exchangeTokenForRequestingApplication();
        } else {
            resultSender.sendAuthenticationResultType(AuthenticationResultType.SUCCESS);
            view.dismiss();
        }
    }

    @Override
    public void signInUsingNewAccount() {
        // Starts the new-account flow before dismissing, so the picker closes while the next
        // activity takes over.
        accountInteractor.authenticateNewAccount();
        view.dismiss();
    }

    @Override
    public void signOut() {
        view.showDialogForSigningOut();
    }

    @Override
    public void tryAgain() {
        // Reads the current account again at tap time and reloads its profile.
        loadAccountDetails(accountInteractor.getCurrentAuthenticatedAccount());
    }
}
