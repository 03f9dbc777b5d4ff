/*
 * Android account authenticator that delegates account creation to AuthenticatorActivity and
 * serves auth tokens only from the AccountManager cache. addAccount returns a bundle holding an
 * intent instead of creating the account itself. getAuthToken returns the cached token or, when
 * there is none, removes the account and returns null. Every other operation returns null.
 */
package account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selratia.base.auth.AuthenticationService;
import com.selratia.base.auth.AuthenticatorActivity;

public final class AuthAccountAuthenticator extends AbstractAccountAuthenticator {
    /**
     * Must be assigned before addAccount or getAuthToken runs, since both use it as their Context;
     * the constructor does not set it.
     */
    public AuthenticationService authenticationService;

    @Override // android.accounts.AbstractAccountAuthenticator
    public final Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {
        Bundle result = new Bundle();
        // The intent targets AuthenticatorActivity and carries the framework's response object so
        // the activity can report its result back.
        Intent intent = new Intent(this.authenticationService, (Class<?>) AuthenticatorActivity.class);
        intent.putExtra("accountAuthenticatorResponse", response);
        // The "intent" key matches AccountManager.KEY_INTENT, which tells the framework to launch
        // this intent.
        result.putParcelable("intent", intent);
        return result;
    }

    @Override // android.accounts.AbstractAccountAuthenticator
    public final Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override // android.accounts.AbstractAccountAuthenticator
    public final Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override // android.accounts.AbstractAccountAuthenticator
    public final Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        AccountManager accountManager = AccountManager.get(this.authenticationService);
        // peekAuthToken reads only the token already cached for this account and type, without
        // contacting any server.
        String cachedToken = accountManager.peekAuthToken(account, authTokenType);
        if (cachedToken != null) {
            Bundle result = new Bundle();
            // These keys match AccountManager.KEY_ACCOUNT_NAME, KEY_ACCOUNT_TYPE and
            // KEY_AUTHTOKEN.
            result.putString("authAccount", account.name);
            result.putString("accountType", account.type);
            result.putString("authtoken", cachedToken);
            return result;
        }
        // Without a cached token the account is dropped.
        accountManager.removeAccount(account, null, null);
        return null;
    }

    @Override // android.accounts.AbstractAccountAuthenticator
    public final String getAuthTokenLabel(String s) {
        return null;
    }

    @Override // android.accounts.AbstractAccountAuthenticator
    public final Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] strings) throws NetworkErrorException {
        return null;
    }

    @Override // android.accounts.AbstractAccountAuthenticator
    public final Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        return null;
    }

    /**
     * Passes the context to the framework base class; authenticationService is left unset here.
     */
    public AuthAccountAuthenticator(Context context) {
        super(context);
    }
}
