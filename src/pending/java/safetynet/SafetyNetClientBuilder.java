/*
 * The builder that SafetyNet.API uses to create its connected client. buildClient ignores its
 * Object argument and returns an app.safetynet.SafetyNetClient made from the context, the looper
 * and the three callbacks, with 45 passed as a fixed argument.
 */
package safetynet;

import android.content.Context;
import android.os.Looper;

import api.ApiClientSettings;
import api.ClientCallbacks;
import internal.ConnectionCallbacks;

public final class SafetyNetClientBuilder extends ApiClientSettings.AbstractClientBuilder {
    @Override // api.ApiClientSettings.AbstractClientBuilder
    public final ApiClientSettings.Client buildClient(Context context, Looper looper, ConnectionCallbacks connectionCallbacks, Object obj, ClientCallbacks.ConnectionListener connectionListener, ClientCallbacks.FailedConnectionListener failedConnectionListener) {
        return new app.safetynet.SafetyNetClient(context, looper, 45, connectionCallbacks, connectionListener, failedConnectionListener);
    }
}
