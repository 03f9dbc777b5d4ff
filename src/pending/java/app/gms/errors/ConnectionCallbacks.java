/*
 * Routes GoogleApiClient events for a ClientConnection. On connect it requires client settings and
 * a sign-in client, then starts sign-in with a callback that holds the connection only weakly. On
 * failure it decides, under the connection's lock, whether to skip sign-in or fail the whole
 * connection. Suspension is ignored.
 */
package app.gms.errors;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.concurrent.locks.ReentrantLock;

import com.google.android.gms.common.internal.Preconditions;

public final class ConnectionCallbacks implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {
    public final ClientConnection connection;

    public ConnectionCallbacks(ClientConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        Preconditions.checkNotNull(connection.clientSettings);
        ao.SignInApiClient signInClient = connection.signInClient;
        Preconditions.checkNotNull(signInClient);
        ((ao.SignInApiClient) signInClient).signIn(new WeakResultCallback(connection));
    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        ReentrantLock lock = connection.lock;
        lock.lock();
        try {

            // A failure is absorbed only when sign-in is optional and the result has no
            // resolution; then sign-in is reset and connecting moves on. Any other failure fails
            // the connection.
            boolean connectionFailed = connection.signInOptional && !result.hasResolution();
            if (connectionFailed) {
                connection.resetSignIn();
                connection.advanceConnection();
                return;
            }

            connection.failConnection(result);
        } finally {
            lock.unlock();
        }
    }

}
