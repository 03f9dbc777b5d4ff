/*
 * Extracts the permission map from a DirectPermissionsResult: the fresh map on Success, and on
 * Failure the cached map, which can be null.
 */
package app.permissions;

import com.selratia.base.permissions.direct.DirectPermission;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public final class DirectPermissionsMapKt {
    public static final Map<Long, DirectPermission> toPermissionMap(DirectPermissionsResult directPermissionsResult) {
        if (directPermissionsResult instanceof DirectPermissionsResult.Success) {
            return ((DirectPermissionsResult.Success) directPermissionsResult).permissions;
        }
        if (directPermissionsResult instanceof DirectPermissionsResult.Failure) {
            return ((DirectPermissionsResult.Failure) directPermissionsResult).cachedPermissions;
        }
        // A null argument or any other subclass of the result type ends here.
        throw new NoWhenBranchMatchedException();
    }
}
