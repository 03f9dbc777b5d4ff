/*
 * Drives a sign-in API client from GoogleApiClient callbacks. Once connected, it asks the client
 * to sign in and passes itself as the result callback. A suspension disconnects the client, and a
 * failure goes to failureListener. Each sign-in result is wrapped in a task and posted to the
 * handler rather than handled on the calling thread. Scopes come from the settings' required
 * scopes, and the factory is always the shared default.
 */
package app.gms.errors;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.signin.internal.zak;

import java.util.Set;

public final class SignInClient extends bo.SignInCallbackStub implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {
    public static final ao.SignInClientFactory DEFAULT_FACTORY;
    public final Context context;
    public final in.CallbackHandler handler;
    public final um.ClientConfig clientSettings;
    public final Set scopes;
    public final ao.SignInClientFactory clientFactory;
    /**
     * Neither client nor failureListener is set by the constructor; both must be assigned before
     * the connection callbacks below fire.
     */
    public ao.SignInApiClient client;
    public ConnectionListener failureListener;

    public SignInClient(Context context, in.CallbackHandler handler, um.ClientConfig clientSettings) {
        this.context = context;
        this.handler = handler;
        this.clientSettings = clientSettings;
        this.scopes = clientSettings.requiredScopes;
        this.clientFactory = DEFAULT_FACTORY;
    }

    @Override
    public final void onSignInResult(zak resolveAccountResponse) {
        com.airbnb.epoxy.a0_2 task = new com.airbnb.epoxy.a0_2(17, this, resolveAccountResponse);
        this.handler.post(task);
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        this.client.signIn(this);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.client.disconnect();
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        this.failureListener.reportFailure(result);
    }

    static {
        DEFAULT_FACTORY = ao.SignInDefaults.CLIENT_FACTORY;
    }
}
