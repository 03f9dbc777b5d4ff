package telephony.overlay;

import permissions.PermissionType;

/**
 * Receives each step of the permission flow that a PermissionStateTracker follows.
 */
public interface PermissionStateHost {

    void reportStateChange(PermissionType permissionType, PermissionState permissionState);

    enum PermissionState {
        FEATURE_DISABLED_DUE_TO_REVOKED_PERMISSIONS,
        SETTINGS_ENTERED,
        FEATURE_ENABLE_ATTEMPTED,
        PERMISSIONS_GRANTED
    }
}
