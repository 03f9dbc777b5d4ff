/*
 * Value type pairing a permission mask with a list of user subsets, with equality and hashing over
 * both fields.
 */
package app.permissions;

import java.util.ArrayList;

import app.agenda.Builders;

public final class PermissionSet {

    /**
     * Held as a long; UserIdSelector returns this value.
     */
    public final long permissionMask;

    public final ArrayList userSubsets;

    public PermissionSet(long permissionMask, ArrayList userSubsets) {
        this.permissionMask = permissionMask;
        this.userSubsets = userSubsets;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionSet)) {
            return false;
        }
        PermissionSet permissionSet = (PermissionSet) obj;
        if (this.permissionMask != permissionSet.permissionMask) {
            return false;
        }
        return this.userSubsets.equals(permissionSet.userSubsets);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Uses the 31-multiplier pattern: for mask 1 and an empty list, 1 * 31 plus the empty
        // list's hash of 1 gives 32.
        return this.userSubsets.hashCode() + (Long.hashCode(this.permissionMask) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder builder = new StringBuilder("PermissionSet(permissionMask=").append(this.permissionMask).append(", userSubsets=");
        return Builders.appendClosing(builder, this.userSubsets, ')');
    }
}
