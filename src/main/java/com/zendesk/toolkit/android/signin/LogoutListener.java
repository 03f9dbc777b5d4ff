/*
 * Logout callback that receives the account and a from-other-device flag.
 */
package com.zendesk.toolkit.android.signin;

public interface LogoutListener {

    void onLogout(ZendeskAccount account, boolean fromOtherDevice);

}
