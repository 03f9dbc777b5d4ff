package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

/**
 * Stand-in for Play services' GoogleAuthUtil (Google's OAuth is a sign-in service that can't be had
 * here; the served play-services-auth-base stays for its exception types): a token is given only for a
 * Google account that the phone's AccountManager holds, as a code that the backend's stand-in
 * (stubs/server/CalendarEndpoints) trades for the account; any other account is refused.
 */
public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        for (Account account : AccountManager.get(context).getAccountsByType("com.google")) {
            if (account.name.equals(accountName)) {
                return "google-code:" + accountName;
            }
        }
        throw new GoogleAuthException("BadUsername");
    }
}
