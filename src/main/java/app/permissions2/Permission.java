package app.permissions2;

import app.permission.AndroidPermission;

import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions a screen asks for at the moment it needs them: VOICE_BLUETOOTH lets a voice
 * call use a Bluetooth headset.
 */
public enum Permission {
    VOICE_BLUETOOTH(AndroidPermission.BLUETOOTH_CONNECT);

    private final List<AndroidPermission> permissions;

    Permission(AndroidPermission... permissions) {
        this.permissions = Arrays.asList(permissions);
    }

    public final List<AndroidPermission> permissions() {
        return permissions;
    }
}
