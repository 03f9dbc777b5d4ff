/*
 * Receives onResult from the service and routes it by type. Type 0 wraps the status and flag in a
 * SafetyNetResult and hands it to the owning SafetyNetClientOperation through f. Any other type
 * stores that result in a SafetyNetResponse and completes the TaskSource with the status through
 * TaskResults.complete.
 */
package app.safetynet;

import app.gms.internal.TaskResults;
import app.gms.response.ResponseWrapper;
import app.gms.safetynet.SafetyNetResponse;
import app.gms.tasks.TaskSource;

import com.google.android.gms.common.api.Status;

public final class SafetyNetCallbackAdapter extends AbstractSafetyNetCallback {
    // A SafetyNetClientOperation when type is 0, a TaskSource otherwise.
    public final Object target;
    public final int type;

    public SafetyNetCallbackAdapter(int i, Object obj) {
        this.type = i;
        this.target = obj;
        // attachInterface sets the descriptor that enforceInterface checks in onTransact, and lets
        // queryLocalInterface return this object within the same process.
        attachInterface(this, "com.google.android.gms.safetynet.internal.ISafetyNetCallbacks");
    }

    @Override
    public final void onResult(Status status, boolean z) {
        switch (this.type) {
            case 0: {
                SafetyNetResult safetyNetResult = new SafetyNetResult(status, z);
                ((SafetyNetClientOperation) this.target).f(safetyNetResult);
                return;
            }
            default: {
                SafetyNetResult safetyNetResult2 = new SafetyNetResult(status, z);
                ResponseWrapper response = new SafetyNetResponse();
                response.result = safetyNetResult2;
                TaskResults.complete(status, response, (TaskSource) this.target);
                return;
            }
        }
    }
}
