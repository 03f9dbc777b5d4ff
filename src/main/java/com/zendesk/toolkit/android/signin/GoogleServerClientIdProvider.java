package com.zendesk.toolkit.android.signin;

/**
 * Lets the Google server client id vary with the account being signed in.
 */
public interface GoogleServerClientIdProvider {

    /**
     * Called to obtain the appropriate Google Server Client ID according to the provided account email
     *
     * @param emailAddress the email address of the account
     * @return the Google Server Client ID
     */
    String get(String emailAddress);

}
