package permissions;

import java.util.Arrays;
import java.util.List;

import app.permission.AndroidPermission;

/**
 * A feature that needs runtime permissions, named in the revoked-permissions notification and the settings it opens.
 * Each feature holds the runtime permissions it asks for, and whether it draws over other apps
 * during a call (call logging and the call overlay show the caller card).
 */
public enum PermissionType {
    CALL_LOGGING(true, AndroidPermission.READ_PHONE_STATE, AndroidPermission.READ_CALL_LOG),
    CALL_OVERLAY(true, AndroidPermission.READ_PHONE_STATE),
    CONTACTS_IMPORT(false, AndroidPermission.READ_CONTACTS),
    CONTACTS_INTEGRATION(false, AndroidPermission.READ_CONTACTS, AndroidPermission.WRITE_CONTACTS),
    TELEPHONY_INTEGRATION(false, AndroidPermission.READ_PHONE_STATE, AndroidPermission.READ_CALL_LOG, AndroidPermission.READ_SMS),
    VOICE(false, AndroidPermission.RECORD_AUDIO),
    MAPS(false, AndroidPermission.ACCESS_FINE_LOCATION);

    private final boolean overlay;
    private final List<AndroidPermission> permissions;

    PermissionType(boolean overlay, AndroidPermission... permissions) {
        this.overlay = overlay;
        this.permissions = Arrays.asList(permissions);
    }

    public final List<AndroidPermission> getPermissions() {
        return permissions;
    }

    /**
     * Whether the feature also needs the permission to draw over other apps.
     */
    public final boolean needsOverlayPermission() {
        return overlay;
    }
}
