/*
 * Wraps Google Sign-In for one FragmentActivity. The constructor builds a GoogleApiClient that
 * asks for an ID token for the given server client id. The client is auto-managed by the activity,
 * so the activity's lifecycle connects and disconnects it. Once connected, the instance tries a
 * silent sign-in. An interactive sign-in is started with startSignInForResult, and the static
 * helpers then read and check the Intent the activity gets back.
 */
package com.zendesk.toolkit.android.signin;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.zendesk.logger.Logger;
import com.zendesk.util.StringUtils;

class GooglePlayServicesManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = "GooglePlayServicesManager";
    private final GoogleApiClient googleApiClient;
    private final Activity callerActivity;

    /**
     * A null result counts as cancelled, as does a status code equal to the local RESULT_CANCELED
     * constant. Any other status code, including a failure, returns false.
     */
    public static boolean isAuthenticationCancelled(com.google.android.gms.auth.api.signin.GoogleSignInResult signInResult) {
        int RESULT_CANCELED = 12501;
        return signInResult == null || signInResult.getStatus().getStatusCode() == RESULT_CANCELED;
    }

    /**
     * Fails fast with IllegalArgumentException on a null activity or an empty server client id,
     * before any Play Services object is created.
     */
    public GooglePlayServicesManager(FragmentActivity callerActivity, String serverClientId) {
        if (callerActivity == null) {
            throw new IllegalArgumentException("FragmentActivity cannot be null");
        }
        if (StringUtils.isEmpty(serverClientId)) {
            throw new IllegalArgumentException("Server client id cannot be empty");
        }

        this.callerActivity = callerActivity;

        // Sign-in options based on the default ones, requesting an ID token for the server client id
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverClientId)
                .build();

        // API client with the sign-in API, auto-managed by the activity's lifecycle; this instance
        // receives its connection callbacks.
        googleApiClient = new GoogleApiClient.Builder(callerActivity)
                .enableAutoManage(callerActivity, this)
                .addConnectionCallbacks(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                .build();
    }

    /**
     * Reads the sign-in result from the Intent that the sign-in activity returns to
     * onActivityResult. The result can then be passed to isAuthenticationCancelled.
     */
    public static com.google.android.gms.auth.api.signin.GoogleSignInResult parseGoogleSignInResult(Intent intent) {
        return com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
    }

    /**
     * True only when Play Services reports SUCCESS. Any other availability code, such as missing
     * or out of date, gives false.
     */
    public static boolean isPlayServicesAvailable(Context context) {
        int current = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        return current == ConnectionResult.SUCCESS;
    }

    @Override
    public void onConnected(Bundle bundle) {
        Logger.d(TAG, "Google API client connected");
        GoogleApiClient googleApiClient = this.googleApiClient;
        // Starts a silent sign-in as soon as the client connects. The returned pending result is
        // not kept, so nothing here observes its outcome.
        Auth.GoogleSignInApi.silentSignIn(googleApiClient);
    }

    @Override
    public void onConnectionSuspended(int i) {
        Logger.d(TAG, "Google API connection suspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.d(TAG, "Google API client - connection failed: " + connectionResult.getErrorMessage());
    }

    /**
     * Launches the interactive sign-in screen from the caller activity. Its result comes back to
     * that activity's onActivityResult under the same requestCode.
     */
    public void startSignInForResult(int requestCode) {
        GoogleApiClient googleApiClient = this.googleApiClient;
        Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        callerActivity.startActivityForResult(intent, requestCode);
    }

}
