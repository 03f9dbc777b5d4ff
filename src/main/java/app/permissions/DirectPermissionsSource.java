/*
 * Provides the current map from id to direct permission; getPermissions is an alias that returns
 * the same result.
 */
package app.permissions;

import com.selratia.base.permissions.direct.DirectPermission;

import java.util.Map;

public interface DirectPermissionsSource {
    Map<Long, DirectPermission> getDirectPermissions();

    /**
     * The filter loaders' name for getDirectPermissions.
     */
    default Map<Long, DirectPermission> getPermissions() {
        return getDirectPermissions();
    }
}
