/*
 * Pairs a sign-in account with the Status that describes the outcome and exposes that status
 * through the Result interface; the account can be reached only through its public field.
 */
package signin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Result;

public final class SignInResult implements Result {
    public final GoogleSignInAccount account;
    public final Status status;

    public SignInResult(GoogleSignInAccount googleSignInAccount, Status status) {
        this.account = googleSignInAccount;
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
