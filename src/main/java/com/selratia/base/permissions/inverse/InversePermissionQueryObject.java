/*
 * Target of a query, serialized with keys type and owner_id; two objects are equal only when both
 * the type string and the owner id match.
 */
package com.selratia.base.permissions.inverse;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class InversePermissionQueryObject {
    @SerializedName("type")
    private final String type;

    @SerializedName("owner_id")
    private final long ownerId;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        else if (!(obj instanceof InversePermissionQueryObject)) return false;
        else {
            InversePermissionQueryObject that = (InversePermissionQueryObject) obj;
            if (!Intrinsics.areEqual(type, that.type)) return false;
            else return this.ownerId == that.ownerId;
        }
    }

    @Override
    public final int hashCode() {
        // For example, type "a" has hash 97 and ownerId 1 gives 97 * 31 + 1 = 3008. A null type
        // makes this throw NullPointerException.
        int result = type.hashCode();
        return (result * 31) + Long.hashCode(ownerId);
    }

    @Override
    public final String toString() {
        return "InversePermissionQueryObject(type=" + type + ", ownerId=" + ownerId + ')';
    }

    public InversePermissionQueryObject(String type, long ownerId) {

        this.type = type;
        this.ownerId = ownerId;
    }

}
