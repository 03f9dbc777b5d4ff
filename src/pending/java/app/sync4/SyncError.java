package app.sync4;

import app.adapters.DispatchFunction;
import app.database2.DispatchAdapter;
import app.engage.DispatchingFunction;

/**
 * One object type that failed to sync; the annotations give the serialized field names.
 */
public final class SyncError {
    @xr.b_2("type")
    private final String objectType;

    @xr.b_2("not_synced_since")
    private final long notSyncedSince;

    @xr.b_2("errors_count")
    private final int errorsCount;

    @xr.b_2("error")
    private final String error;

    public SyncError(String objectType, long notSyncedSince, int errorsCount, String error) {
        // objectType must not be null; error may be null.
        fv.k_2.f(objectType, "objectType");
        this.objectType = objectType;
        this.error = error;
        this.errorsCount = errorsCount;
        this.notSyncedSince = notSyncedSince;
    }

    public final int getErrorsCount() {
        return this.errorsCount;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SyncError)) {
            return false;
        }
        SyncError syncError = (SyncError)other;
        if (!fv.k_2.a(this.objectType, syncError.objectType)) {
            return false;
        }
        if (!fv.k_2.a(this.error, syncError.error)) {
            return false;
        }
        if (this.errorsCount != syncError.errorsCount) {
            return false;
        }
        return this.notSyncedSince == syncError.notSyncedSince;
    }

    public final int hashCode() {
        // Mixes objectType, error and errorsCount with factor 31, then adds the hash of
        // notSyncedSince; it covers the same fields as equals.
        int hash = DispatchAdapter.hashInt(this.errorsCount, DispatchingFunction.combineHash(31 * this.objectType.hashCode(), 31, this.error), 31);
        return Long.hashCode(this.notSyncedSince) + hash;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("SyncError(objectType=");
        stringBuilder.append(this.objectType);
        stringBuilder.append(", error=");
        stringBuilder.append(this.error);
        stringBuilder.append(", errorsCount=");
        stringBuilder.append(this.errorsCount);
        stringBuilder.append(", notSyncedSince=");
        return DispatchFunction.appendLong(stringBuilder, this.notSyncedSince, ')');
    }
}
