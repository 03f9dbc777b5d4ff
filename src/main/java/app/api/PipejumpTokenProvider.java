/*
 * Fetches the pipejump auth token for the current account from AccountManager and blocks until it
 * is available. A failed token call is tracked as a get_token event and then rethrown. A missing
 * account is tracked and then surfaced as AccountNotFoundException carrying the cached user id.
 * The account helper comes from a static field, which is filled from the application component on
 * first use.
 */
package app.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.AccountNotFoundException;
import com.selratia.base.util.AccountHelper;
import com.selratia.base.util.SessionPreferences;

import analytics.Analytics;

public final class PipejumpTokenProvider implements TokenProvider {

    public final Context context;
    public final Analytics dispatcher;

    public PipejumpTokenProvider(Context context, Analytics dispatcher) {
        this.context = context;
        this.dispatcher = dispatcher;
    }

    @Override
    public final String getToken() throws Exception {
        // The shared account helper is resolved lazily from the application component.
        AccountHelper accountHelper = AccountHelper.instance;
        if (accountHelper == null) {
            accountHelper = BaseApplication.instance.appComponent.accountHelper();
            AccountHelper.instance = accountHelper;
        }
        Account account = accountHelper.getAccount();
        if (account != null) {
            AccountManager am = AccountManager.get(context);
            try {
                // notifyAuthFailure is false, so no user notification is raised; the call blocks
                // the calling thread until it returns.
                String token = am.blockingGetAuthToken(account, "pipejump", false);
                // A stored password is dropped; only the token is kept.
                if (am.getPassword(account) != null) {
                    // The token is stored again right after the password is cleared, so the
                    // account keeps the token that was just returned.
                    am.clearPassword(account);
                    am.setAuthToken(account, "pipejump", token);
                }
                return token;
            } catch (Exception e) {
                SessionPreferences.Provider.get();
                dispatcher.track(new GetTokenRequest(e.toString(), SessionPreferences.getCurrentUserId()));
                // Rethrown unchanged, so callers see the same exception type after it has been
                // tracked.
                throw e;
            }
        } else {
            SessionPreferences.Provider.get();
            dispatcher.track(new GetTokenRequest("account not found", SessionPreferences.getCurrentUserId()));
            SessionPreferences.Provider.get();
            throw new AccountNotFoundException("cachedUserId=" + SessionPreferences.getCurrentUserId());
        }
    }
}
