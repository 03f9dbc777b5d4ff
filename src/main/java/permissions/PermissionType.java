package permissions;

/**
 * A feature that needs runtime permissions, named in the revoked-permissions notification and the settings it opens.
 */
public enum PermissionType {
    CALL_LOGGING,
    CALL_OVERLAY,
    CONTACTS_IMPORT,
    CONTACTS_INTEGRATION,
    MAPS,
    TELEPHONY_INTEGRATION,
    VOICE
}
