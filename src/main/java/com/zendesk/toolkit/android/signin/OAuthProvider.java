/*
 * Starts an OAuth sign-in by opening a URL and returns the result that arrives later through
 * OAuthResultNotifier. Each of the three public sign-in methods hands only its URL to signIn. The
 * launch happens on subscription, not when the Observable is made, and the stream ends after the
 * first OAuthResult.
 */
package com.zendesk.toolkit.android.signin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import rx.Observable;
import rx.functions.Action0;

class OAuthProvider {

    private final Context context;
    private final OAuthResultNotifier oAuthResultNotifier;

    public OAuthProvider(Context context, AppConfiguration appConfiguration, OAuthResultNotifier oAuthResultNotifier) {
        this.context = context;
        this.oAuthResultNotifier = oAuthResultNotifier;
    }

    public Observable<OAuthResult> signInWithGoogle(String authenticationUrl, String deviceName, String deviceId, String subdomain) {
        return signIn(authenticationUrl);
    }

    public Observable<OAuthResult> signInWithOffice365(String authenticationUrl, String deviceName, String deviceId, String subdomain) {
        return signIn(authenticationUrl);
    }

    public Observable<OAuthResult> signInWithSsoProvider(String authenticationUrl, String deviceName, String deviceId, String subdomain) {
        return signIn(authenticationUrl);
    }

    private Observable<OAuthResult> signIn(final String authenticationUrl) {
        // Tying the launch to subscription means the page opens only once someone listens for the
        // result, and each new subscription opens it again.
        return oAuthResultNotifier.nextResult().doOnSubscribe(new Action0() {
            @Override
            public void call() {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(authenticationUrl));
                // Needed because the context may not be an Activity; starting an activity from a
                // non-Activity context without this flag throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }
}
