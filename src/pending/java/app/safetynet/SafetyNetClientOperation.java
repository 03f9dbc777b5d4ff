/*
 * Base for SafetyNet API calls. Each instance creates its own type-0 callback adapter, so service
 * replies come back to this operation's f. c builds a SafetyNetResult with the flag false for a
 * given status.
 */
package app.safetynet;

import app.gms.api.ApiResult;
import app.gms.internal.ApiClientImpl;
import app.gms.safetynet.SafetyNetApis;

import com.google.android.gms.common.api.Status;

public abstract class SafetyNetClientOperation extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl {
    public final SafetyNetCallbackAdapter callback;

    public SafetyNetClientOperation(ApiClientImpl apiClient) {
        super(SafetyNetApis.API, apiClient);
        // Type 0 makes the adapter send onResult back to this operation rather than to a
        // TaskSource.
        this.callback = new SafetyNetCallbackAdapter(0, this);
    }

    @Override
    public final ApiResult c(Status status) {
        return new SafetyNetResult(status, false);
    }
}
