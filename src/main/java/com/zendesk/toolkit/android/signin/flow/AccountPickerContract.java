/*
 * Defines the three roles of the account picker: the presenter drives a view through integer
 * states and uses the interactor for account data and actions. AccountPickerActivity implements
 * both the view and the interactor, and AccountPickerPresenter implements the presenter.
 */
package com.zendesk.toolkit.android.signin.flow;

import rx.Observable;

import com.zendesk.toolkit.android.signin.AppConfiguration;
import com.zendesk.toolkit.android.signin.ApplicationToken;
import com.zendesk.toolkit.android.signin.UserProfile;
import com.zendesk.toolkit.android.signin.ZendeskAccount;

interface AccountPickerContract {

    /**
     * Account operations the presenter delegates; it subscribes to both Observable methods on an
     * IO thread and observes them on the main thread.
     */
    interface AccountInteractor {

        void authenticateNewAccount();

        /**
         * Returns an asynchronous Observable stream; the presenter chooses the threads.
         */
        Observable<ApplicationToken> exchangeApplicationToken(AppConfiguration requestingApplication);

        ZendeskAccount getCurrentAuthenticatedAccount();

        Observable<UserProfile> loadUserProfile();

        void notifyTokenRevoked();

        void signOut();
    }

    interface AccountPickerPresenter {

        void confirmSignOut();

        void init();

        void showPrivacyPolicy();

        void signInUsingCurrentAccount();

        void signInUsingNewAccount();

        void signOut();

        void tryAgain();
    }

    interface AccountPickerView {

        /**
         * Distinct codes the view switches on. STATE_CUSTOM_ERROR is 400 + 11 = 411, so it differs
         * from STATE_ERROR. Any value other than these seven makes the activity throw
         * IllegalStateException.
         */
        int STATE_VALIDATING_TOKEN = 100;
        int STATE_EXCHANGING_TOKEN = 200;
        int STATE_SUCCESSFUL_VALIDATION = 300;
        int STATE_ERROR = 400;
        int STATE_CUSTOM_ERROR = STATE_ERROR + 11;
        int STATE_TOKEN_REVOKED = 500;
        int STATE_ACCOUNT_REMOVED = 600;

        void dismiss();

        void showDialogForSigningOut();

        void showPrivacyPolicy();

        void showViewState(int viewState, ZendeskAccount account, UserProfile userProfile);

        void showViewStateOrError(int viewState, ZendeskAccount account, UserProfile userProfile, Throwable error);
    }

}
