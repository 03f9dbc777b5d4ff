/*
 * Holds in final fields one user's direct visibility: a user id, an int subset value, an IdsArray
 * of encoded user ids and nested lists of encoded permission sets. Column names let a row mapper
 * fill the fields and SerializedName keys let Gson fill them, with the ids stored under column
 * encoded_user_ids but read from JSON key user_ids. equals, hashCode and toString all cover the
 * four fields in the same order.
 */
package app.permissions3;

import com.selratia.base.api.model.BaseModel;
import com.selratia.base.util.IdsArray;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DirectVisibility extends BaseModel {

    @Column("user_id")
    @SerializedName("user_id")
    private final long userId;

    @Column("subordinates_subset")
    @SerializedName("subordinates_subset")
    private final int subordinatesSubset;

    @Column("encoded_user_ids")
    @SerializedName("user_ids")
    private final IdsArray encodedUserIds;

    /**
     * Has only a JSON key and no Column, unlike the other fields.
     */
    @SerializedName("permission_sets")
    private final List<List<Object>> encodedPermissionSets;

    public DirectVisibility(long userId, int subordinatesSubset, IdsArray ids, List<? extends List<? extends Object>> list) {
        // Both reference arguments are null-checked before any field is set, so encodedUserIds and
        // encodedPermissionSets are never null afterwards.
        Intrinsics.checkNotNullParameter(ids, "encodedUserIds");
        Intrinsics.checkNotNullParameter(list, "encodedPermissionSets");
        this.userId = userId;
        this.subordinatesSubset = subordinatesSubset;
        this.encodedUserIds = ids;
        // The double cast only changes the static type; the caller's own list object is stored, so
        // later changes through the caller's reference show up here and in equals and hashCode.
        this.encodedPermissionSets = (List<List<Object>>) (List) list;
    }

    public final List<List<Object>> getEncodedPermissionSets() {
        return this.encodedPermissionSets;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DirectVisibility)) {
            return false;
        } else {
            DirectVisibility that = (DirectVisibility) other;
            if (this.userId != that.userId) {
                return false;
            } else if (this.subordinatesSubset != that.subordinatesSubset) {
                return false;
            } else if (!Intrinsics.areEqual(this.encodedUserIds, that.encodedUserIds)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.encodedPermissionSets, that.encodedPermissionSets);
            }
        }
    }

    public final IdsArray getEncodedUserIds() {
        return this.encodedUserIds;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination in the same field order as equals. For example,
        // userId 1 and subset 2 give (1*31+2)*31 = 1023 before the ids and permission-set hashes
        // are folded in.
        return ((((Long.hashCode(this.userId) * 31 + this.subordinatesSubset) * 31) + this.encodedUserIds.hashCode()) * 31) + this.encodedPermissionSets.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("DirectVisibility(userId=").append(this.userId).append(", subordinatesSubset=").append(this.subordinatesSubset).append(", encodedUserIds=").append(this.encodedUserIds).append(", encodedPermissionSets=").append(this.encodedPermissionSets).append(')').toString();
    }
}
