/*
 * Immutable value that holds the three arguments of an activity result, with equality, hashing and
 * a readable string built from all three fields.
 */
package app.visits.geo;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import hashing.HashCodes;

public final class ActivityResult {
    public final int requestCode;
    public final int resultCode;

    public final Intent data;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    /**
     * The same instance is equal at once; otherwise both codes must match and the intents must be
     * equal under Intrinsics.areEqual, which treats two nulls as equal.
     */
    public final boolean equals(final Object obj) {
        if (this != obj) {
            if (!(obj instanceof ActivityResult)) {
                return false;
            }
            ActivityResult activityResult = (ActivityResult) obj;
            if (this.requestCode != activityResult.requestCode) {
                return false;
            }
            if (this.resultCode != activityResult.resultCode) {
                return false;
            }
            if (!Intrinsics.areEqual(this.data, activityResult.data)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Mixes both codes through HashCodes.mix, then adds the intent's hash, or 0 when there is
        // none, so results that are equal under equals share a hash.
        final int hash = HashCodes.mix(this.resultCode, Integer.hashCode(this.requestCode) * 31, 31);
        return hash + (this.data == null ? 0 : this.data.hashCode());
    }

    public final String toString() {
        return "ActivityResult(requestCode=" + this.requestCode + ", resultCode=" + this.resultCode + ", data=" + this.data + ")";
    }
}
