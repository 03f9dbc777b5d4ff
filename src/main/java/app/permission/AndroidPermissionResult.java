/*
 * Pairs a permission with the outcome of checking or requesting it, as emitted to callers of
 * RuntimePermissionsProcessor.requestPermissions; two results are equal when both fields match.
 */
package app.permission;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidPermissionResult {
    public final AndroidPermission androidPermission;
    public final MapEvent resultType;

    public AndroidPermissionResult(AndroidPermission androidPermission, MapEvent mapEvent) {
        Intrinsics.checkNotNullParameter(androidPermission, "androidPermission");
        Intrinsics.checkNotNullParameter(mapEvent, "resultType");
        this.androidPermission = androidPermission;
        this.resultType = mapEvent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AndroidPermissionResult)) {
            return false;
        }
        AndroidPermissionResult androidPermissionResult = (AndroidPermissionResult) obj;
        // The permission is an enum constant, so == is its equality; the result type is compared
        // the same way.
        if (this.androidPermission != androidPermissionResult.androidPermission) {
            return false;
        }
        return this.resultType == androidPermissionResult.resultType;
    }

    @Override
    public final int hashCode() {
        // Combines the two field hashes as permission hash times 31 plus result type hash, which
        // keeps it consistent with equals since both use the same fields.
        return this.resultType.hashCode() + (this.androidPermission.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "AndroidPermissionResult(androidPermission=" + this.androidPermission + ", resultType=" + this.resultType + ")";
    }
}
