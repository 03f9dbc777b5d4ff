/*
 * Immutable record of one object type's sync failure, with Gson annotations mapping it to JSON
 * fields and value equality over all four fields.
 */
package app.sync4;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

public final class SyncError {
    @com.google.gson.annotations.SerializedName("type")
    private final String objectType;

    @com.google.gson.annotations.SerializedName("not_synced_since")
    private final long notSyncedSince;

    @com.google.gson.annotations.SerializedName("errors_count")
    private final int errorsCount;

    @com.google.gson.annotations.SerializedName("error")
    private final String error;

    public SyncError(String objectType, long notSyncedSince, int errorsCount, String error) {
        // Rejects a null objectType; error may be null, and equals compares it null-safely.
        Intrinsics.checkNotNullParameter(objectType, "objectType");
        this.objectType = objectType;
        this.error = error;
        this.errorsCount = errorsCount;
        this.notSyncedSince = notSyncedSince;
    }

    public final int getErrorsCount() {
        return this.errorsCount;
    }

    /**
     * Two errors are equal only when type, message, count and not-synced-since all match.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SyncError)) {
            return false;
        }
        SyncError syncError = (SyncError)other;
        if (!Intrinsics.areEqual(this.objectType, syncError.objectType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, syncError.error)) {
            return false;
        }
        if (this.errorsCount != syncError.errorsCount) {
            return false;
        }
        return this.notSyncedSince == syncError.notSyncedSince;
    }

    public final int hashCode() {
        // Folds objectType, error and errorsCount through Builders.hashObject, then adds
        // Long.hashCode of notSyncedSince, which XORs its high and low 32 bits, so a
        // notSyncedSince of 5 adds 5. Equal errors share every input, so their hashes match.
        int hash = Builders.hashObject(this.errorsCount, Builders.hashObject(this.error, 31 * this.objectType.hashCode(), 31), 31);
        return Long.hashCode(this.notSyncedSince) + hash;
    }

    public final String toString() {
        // Lists objectType, error and errorsCount, then notSyncedSince before the closing
        // parenthesis.
        StringBuilder stringBuilder = new StringBuilder("SyncError(objectType=");
        stringBuilder.append(this.objectType);
        stringBuilder.append(", error=");
        stringBuilder.append(this.error);
        stringBuilder.append(", errorsCount=");
        stringBuilder.append(this.errorsCount);
        stringBuilder.append(", notSyncedSince=");
        return Builders.appendClosing(stringBuilder, this.notSyncedSince, ')');
    }
}
