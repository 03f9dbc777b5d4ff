/*
 * Used by a_2 for "Auth.GOOGLE_SIGN_IN_API". a returns the scopes held in the GoogleSignInOptions.
 * b casts the options to GoogleSignInOptions and hands them, with the other arguments, to a new
 * nm.f_2.
 */
package lm;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.List;

public final class e_2 extends rm.a_2.a_3 {
    @Override
    public final List a(GoogleSignInOptions options) {
        return options.getScopes();
    }

    @Override
    public final rm.a_2.f_2 b(Context context, Looper looper, um.a_2 settings, Object options, rm.d_2.a_2 connectionCallbacks, rm.d_2.b_2 failedListener) {
        // Options of any other type throw ClassCastException here.
        GoogleSignInOptions signInOptions = (GoogleSignInOptions) options;
        return new nm.f_2(context, looper, settings, signInOptions, connectionCallbacks, failedListener);
    }
}
