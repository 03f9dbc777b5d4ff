/*
 * Binder interface for the service's reply: a result Status plus a boolean flag, and a call may
 * fail with RemoteException.
 */
package app.safetynet;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface SafetyNetCallback extends IInterface {
    void onResult(Status status, boolean z) throws RemoteException;
}
