/*
 * GmsClient subclass for the SafetyNet service. It supplies the fixed strings and values the base
 * class asks for through its overrides, and w turns the service binder into a SafetyNetProxy.
 */
package app.safetynet;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.gms.internal.ConnectionFailedHandler;
import app.gms.internal.ConnectionHandler;
import app.gms.settings.ClientConfiguration;

import com.google.android.gms.common.internal.GmsClient;

public final class SafetyNetClient extends GmsClient {
    @Override
    public final int p() {
        return 12200000;
    }

    @Override
    public final boolean I() {
        return true;
    }

    @Override
    public final String D() {
        return "com.google.android.gms.safetynet.service.START";
    }

    /**
     * The same descriptor is written as the interface token by SafetyNetAttestRequest and passed
     * to queryLocalInterface in w, so the two must stay identical.
     */
    @Override
    public final String C() {
        return "com.google.android.gms.safetynet.internal.ISafetyNetService";
    }

    @Override
    public final IInterface w(IBinder iBinder) {
        SafetyNetProxy safetyNetProxy;
        SafetyNetProxy proxy;
        // A null binder gives a null interface; a local object that is already a SafetyNetProxy is
        // reused, and any other binder is wrapped in a new proxy.
        if (iBinder == null) {
            safetyNetProxy = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.safetynet.internal.ISafetyNetService");
            if (queryLocalInterface instanceof SafetyNetProxy) {
                proxy = (SafetyNetProxy) queryLocalInterface;
            } else {
                proxy = new SafetyNetProxy(iBinder);
            }
            safetyNetProxy = proxy;
        }
        return safetyNetProxy;
    }

    /**
     * Every argument is passed unchanged to GmsClient.
     */
    public SafetyNetClient(Context context, Looper looper, int i, ClientConfiguration clientConfiguration, ConnectionHandler connectionHandler, ConnectionFailedHandler connectionFailedHandler) {
        super(context, looper, i, clientConfiguration, connectionHandler, connectionFailedHandler);
    }
}
