/*
 * Gson model of the permissions payload: a list of user ids and a list of permission sets, each
 * set an untyped list. Gson fills the fields through their SerializedName keys, and callers read
 * them through the getters.
 */
package app.permissions;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionsResponse {

    /**
     * Each inner list is left as raw Objects; PermissionsResponseMapper hands them to
     * PermissionMasks for decoding.
     */
    @SerializedName("permission_sets")
    private List<List<Object>> permissionSets;

    @SerializedName("user_ids")
    private List<Long> userIds;

    public final List<List<Object>> getPermissionSets() {
        return this.permissionSets;
    }

    public final List<Long> getUserIds() {
        return this.userIds;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionsResponse)) {
            return false;
        }
        PermissionsResponse dataResponse = (PermissionsResponse) obj;
        // Compares user ids first, then permission sets, both with null-safe equality.
        if (!Intrinsics.areEqual(this.userIds, dataResponse.userIds)) {
            return false;
        }
        return Intrinsics.areEqual(this.permissionSets, dataResponse.permissionSets);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.permissionSets.hashCode() + (this.userIds.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder builder = new StringBuilder("Data(userIds=");
        builder.append(this.userIds);
        builder.append(", permissionSets=");
        return Builders.appendClosing(builder, this.permissionSets, ')');
    }
}
