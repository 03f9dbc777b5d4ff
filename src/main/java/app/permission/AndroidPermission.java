/*
 * Maps each runtime permission the app works with to the Android manifest permission string used
 * when checking and requesting it.
 */
package app.permission;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AndroidPermission {
    READ_CONTACTS("android.permission.READ_CONTACTS"),
    WRITE_CONTACTS("android.permission.WRITE_CONTACTS"),
    READ_PHONE_STATE("android.permission.READ_PHONE_STATE"),
    READ_CALL_LOG("android.permission.READ_CALL_LOG"),
    READ_SMS("android.permission.READ_SMS"),
    ACCESS_FINE_LOCATION("android.permission.ACCESS_FINE_LOCATION"),
    RECORD_AUDIO("android.permission.RECORD_AUDIO"),
    BLUETOOTH("android.permission.BLUETOOTH"),
    BLUETOOTH_CONNECT("android.permission.BLUETOOTH_CONNECT"),
    POST_NOTIFICATIONS("android.permission.POST_NOTIFICATIONS");
    
    private static final EnumEntries $ENTRIES;
    /**
     * Full platform permission name. RuntimePermissionFragment sends these names to the system,
     * and returned names are turned back into values through Formats.toAndroidPermissions.
     */
    private final String identifier;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    private AndroidPermission(String identifier) {
        this.identifier = identifier;
    }

    public final String getIdentifier() {
        return this.identifier;
    }
}
