package permissions;

import app.permission.AndroidPermission;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A feature that needs runtime permissions, named in the revoked-permissions notification and the settings it opens.
 * Each feature lists the runtime permissions it requests; the call overlay also needs the draw-over-apps permission.
 */
public enum PermissionType {
    CALL_LOGGING(Arrays.asList(AndroidPermission.READ_PHONE_STATE, AndroidPermission.READ_CALL_LOG), false),
    CALL_OVERLAY(Collections.singletonList(AndroidPermission.READ_PHONE_STATE), true),
    CONTACTS_IMPORT(Collections.singletonList(AndroidPermission.READ_CONTACTS), false),
    CONTACTS_INTEGRATION(Arrays.asList(AndroidPermission.READ_CONTACTS, AndroidPermission.WRITE_CONTACTS), false),
    MAPS(Collections.singletonList(AndroidPermission.ACCESS_FINE_LOCATION), false),
    TELEPHONY_INTEGRATION(Arrays.asList(AndroidPermission.READ_PHONE_STATE, AndroidPermission.READ_CALL_LOG, AndroidPermission.READ_SMS), false),
    VOICE(Collections.singletonList(AndroidPermission.RECORD_AUDIO), false);

    private final List<AndroidPermission> permissions;
    private final boolean overlay;

    PermissionType(List<AndroidPermission> permissions, boolean overlay) {
        this.permissions = permissions;
        this.overlay = overlay;
    }

    public final List<AndroidPermission> getPermissions() {
        return permissions;
    }

    public final boolean requiresOverlayPermission() {
        return overlay;
    }
}
