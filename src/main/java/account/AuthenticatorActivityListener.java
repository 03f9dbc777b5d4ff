/*
 * Callback interface that hands an AuthenticatorActivity to implementers through one method.
 */
package account;

import com.selratia.base.auth.AuthenticatorActivity;

public interface AuthenticatorActivityListener {
    void onAuthenticatorActivity(AuthenticatorActivity authenticatorActivity);
}
