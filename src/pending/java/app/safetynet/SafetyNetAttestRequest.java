/*
 * Sends one request to the SafetyNet service. j writes the service's interface token and this
 * operation's callback binder into a new parcel. It then transacts that parcel with code 4 on the
 * client's proxy, and the reply comes back through the callback adapter.
 */
package app.safetynet;

import android.os.Parcel;
import android.os.RemoteException;

import app.gms.api.ApiDefinition;
import app.gms.internal.ApiClientImpl;

public final class SafetyNetAttestRequest extends SafetyNetClientOperation {
    public SafetyNetAttestRequest(ApiClientImpl apiClient) {
        super(apiClient);
    }

    @Override
    public final void j(ApiDefinition.ClientHandle client) throws RemoteException {
        SafetyNetProxy safetyNetProxy = (SafetyNetProxy) ((SafetyNetClient) client).B();
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.android.gms.safetynet.internal.ISafetyNetService");
        SafetyNetCallbackAdapter callback = this.callback;
        // A null callback is sent as a null binder; the proxy recycles the parcel, so it is not
        // reused after transact.
        if (callback == null) {
            parcel.writeStrongBinder(null);
        } else {
            parcel.writeStrongBinder(callback);
        }
        // Transaction 4 answers through the callback's onResult(Status, boolean).
        safetyNetProxy.transact(parcel, 4);
    }
}
