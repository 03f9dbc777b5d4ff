/*
 * Four outcomes for a permission: granted, denied, denied for good, or policy-revoked.
 */
package app.permission;

public enum MapEvent {
    GRANTED,
    DENIED,
    DENIED_DO_NOT_ASK,
    REVOKED_BY_POLICY
}
