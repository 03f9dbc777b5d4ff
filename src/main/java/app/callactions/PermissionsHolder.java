/*
 * Has no fields; the loader uses an instance as receiver for createEmailState.
 */
package app.callactions;

import com.selratia.base.permissions.PermissionsCache;

public final class PermissionsHolder {
    public PermissionsHolder(PermissionsCache cache) {
    }
}
