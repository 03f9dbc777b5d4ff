/*
 * Client state for a connection that has not been made yet. connect() replaces the builder's state
 * with a new ClientConnection and starts it, all under the builder's lock. begin() disconnects
 * every registered client and empties the API client's scopes. API calls are refused with an
 * IllegalStateException, disconnecting always succeeds, and connection callbacks are ignored.
 */
package app.gms.errors;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.Lock;

public final class ConnectingState implements ClientState {
    public final ConnectionBuilder connection;

    public ConnectingState(ConnectionBuilder connection) {
        this.connection = connection;
    }

    @Override
    public final void connect() {
        ConnectionBuilder builder = this.connection;
        Lock lock = builder.lock;
        lock.lock();
        try {
            // The new connection takes its settings, optional APIs, availability, sign-in factory,
            // lock and context from the builder, so it shares this same lock.
            ClientConnection connection = new ClientConnection(builder, builder.clientSettings, builder.optionalApis, builder.availability, builder.signInFactory, builder.lock, builder.context);
            builder.state = connection;
            builder.state.begin();
            // Signalled only after begin(), so threads waiting on the condition wake to a state
            // that has already started.
            builder.condition.signalAll();
        } finally {
            lock.unlock();
        }

    }

    @Override
    public final void begin() {
        Collection clients = this.connection.clients.values();
        Iterator iterator = clients.iterator();

        while (iterator.hasNext()) {
            rm.ApiDescriptor.Client client = (rm.ApiDescriptor.Client) iterator.next();
            client.disconnect();
        }

        ConnectionBuilder builder = this.connection;
        Set collections = Collections.emptySet();
        builder.apiClient.scopes = collections;
    }

    @Override
    public final boolean tryDisconnect() {
        return true;
    }

    @Override
    public final com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl execute(com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl apiMethodImpl) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result, rm.ApiDescriptor api, boolean allowedToSignIn) {
    }
}
