/*
 * Runs AccountPickerPresenter.init against a view and an interactor written by hand, which record
 * what the presenter does. Every Rx scheduler is made immediate, so the profile request finishes
 * inside init. The view's two state callbacks append each state they get to states. The interactor
 * hands out the account and profile Observable that each test sets, and flags profileRequested and
 * revokeNotified when those calls are made. Each test then compares the exact sequence of states
 * shown, along with the flags.
 */
package com.zendesk.toolkit.android.signin.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zendesk.toolkit.android.signin.AppConfiguration;
import com.zendesk.toolkit.android.signin.ApplicationToken;
import com.zendesk.toolkit.android.signin.TokenRevokedException;
import com.zendesk.toolkit.android.signin.UserProfile;
import com.zendesk.toolkit.android.signin.ZendeskAccount;
import com.zendesk.toolkit.android.signin.flow.AccountPickerContract.AccountInteractor;
import com.zendesk.toolkit.android.signin.flow.AccountPickerContract.AccountPickerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class AccountPickerPresenterTest {

    /**
     * Every view state shown, in order, whether it came through showViewState or
     * showViewStateOrError.
     */
    private final List<Integer> states = new ArrayList<>();
    private boolean profileRequested;
    private boolean revokeNotified;
    /**
     * Set by each test before init; the interactor returns these fields as they are.
     */
    private ZendeskAccount account;
    private Observable<UserProfile> profile;

    private final AccountPickerView view = new AccountPickerView() {
        public void dismiss() { }
        public void showDialogForSigningOut() { }
        public void showPrivacyPolicy() { }
        public void showViewState(int viewState, ZendeskAccount a, UserProfile p) { states.add(viewState); }
        public void showViewStateOrError(int viewState, ZendeskAccount a, UserProfile p, Throwable e) { states.add(viewState); }
    };

    private final AccountInteractor interactor = new AccountInteractor() {
        public void authenticateNewAccount() { }
        public Observable<ApplicationToken> exchangeApplicationToken(AppConfiguration app) { return Observable.empty(); }
        public ZendeskAccount getCurrentAuthenticatedAccount() { return account; }
        public Observable<UserProfile> loadUserProfile() { profileRequested = true; return profile; }
        public void notifyTokenRevoked() { revokeNotified = true; }
        public void signOut() { }
    };

    @Before
    public void immediateSchedulers() {
        // an earlier test's main-thread scheduler may have set the default hook and kept its scheduler
        RxAndroidPlugins.getInstance().reset();
        // Clears the main-thread scheduler AndroidSchedulers may have cached, so the next lookup
        // uses the hook registered below.
        rx.android.schedulers.AndroidSchedulers.reset();
        // IO and main-thread work both run at once on the calling thread. So init has shown every
        // state before it returns, and the assertions need no waiting.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
    }

    /**
     * Undoes the global hooks, so the immediate schedulers do not carry over into other tests.
     */
    @After
    public void resetSchedulers() {
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        rx.android.schedulers.AndroidSchedulers.reset();
    }

    private void init() {
        new AccountPickerPresenter(view, interactor, null, null).init();
    }

    @Test
    public void anIncompleteStoredAccountIsAnErrorWithoutAskingForTheProfile() {
        // The last field is empty here, unlike the "token" the other tests use. The presenter must
        // then show STATE_ERROR alone and never call loadUserProfile.
        account = new ZendeskAccount("1", "2", "a@b.c", "acme", "admin", "");
        init();
        assertEquals(List.of(AccountPickerView.STATE_ERROR), states);
        assertFalse(profileRequested);
    }

    @Test
    public void aRevokedTokenIsShownAndReported() {
        account = new ZendeskAccount("1", "2", "a@b.c", "acme", "admin", "token");
        // A TokenRevokedException from the profile request must show STATE_VALIDATING_TOKEN, then
        // STATE_TOKEN_REVOKED, and call notifyTokenRevoked.
        profile = Observable.error(new TokenRevokedException());
        init();
        assertEquals(List.of(AccountPickerView.STATE_VALIDATING_TOKEN, AccountPickerView.STATE_TOKEN_REVOKED), states);
        assertTrue(revokeNotified);
    }

    @Test
    public void anyOtherProfileFailureIsAnErrorAndKeepsTheAccount() {
        account = new ZendeskAccount("1", "2", "a@b.c", "acme", "admin", "token");
        // Any other error must end in STATE_ERROR after the validating state, without calling
        // notifyTokenRevoked.
        profile = Observable.error(new RuntimeException("offline"));
        init();
        assertEquals(List.of(AccountPickerView.STATE_VALIDATING_TOKEN, AccountPickerView.STATE_ERROR), states);
        assertFalse(revokeNotified);
    }
}
