/*
 * Value object for one user's permission mask, written by Gson under the keys user_id and
 * permission_mask. Equality and hashing cover both fields.
 */
package app.agenda2;

import com.google.gson.annotations.SerializedName;

public final class UserPermission {

    /**
     * The JSON key comes from the annotation, so renaming the Java field does not change the
     * output.
     */
    @SerializedName("user_id")
    private final long userId;

    @SerializedName("permission_mask")
    private final long permissionMask;

    public UserPermission(long userId, long permissionMask) {
        this.userId = userId;
        this.permissionMask = permissionMask;
    }

    public long getPermissionMask() {
        return this.permissionMask;
    }

    public long getUserId() {
        return this.userId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof app.agenda2.UserPermission)) {
            return false;
        } else {
            app.agenda2.UserPermission wrapper = (app.agenda2.UserPermission) other;
            if (this.userId != wrapper.userId) {
                return false;
            } else if (this.permissionMask != wrapper.permissionMask) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The hash is userId's hash * 31 plus the mask's hash; e.g. userId 1 and mask 0 give 31.
        int result = Long.hashCode(this.userId);
        result = result * 31 + Long.hashCode(this.permissionMask);
        return result;
    }

    @Override
    public String toString() {
        return "Wrapper(userId=" + this.userId + ", permissionMask=" + this.permissionMask + ")";
    }
}
