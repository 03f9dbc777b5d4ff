/*
 * Gson metadata block that serializes as a single type key holding inverse_visibility. The field
 * is fixed at construction, so any two instances built in code are equal and share one hash code.
 */
package com.selratia.base.permissions.inverse;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class InversePermissionMeta {

    @SerializedName("type")
    private final String type = "inverse_visibility";

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof InversePermissionMeta)) return false;
        InversePermissionMeta other = (InversePermissionMeta) obj;
        return Intrinsics.areEqual(type, other.type);
    }

    @Override
    public final int hashCode() {
        return type.hashCode();
    }

    @Override
    public final String toString() {
        return "InversePermissionMeta(type=" + type + ')';
    }
}
