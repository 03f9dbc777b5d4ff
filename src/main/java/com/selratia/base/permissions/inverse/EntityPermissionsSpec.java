/*
 * Value that pairs a permission item type with an owner id; equals and hashCode both use the two
 * fields.
 */
package com.selratia.base.permissions.inverse;

import com.selratia.base.permissions.PermissionItemType;

import kotlin.jvm.internal.Intrinsics;

public final class EntityPermissionsSpec {
    public final PermissionItemType itemsType;
    public final long ownerId;

    public EntityPermissionsSpec(long ownerId, PermissionItemType permissionItemType) {
        // A null item type is rejected here, which lets hashCode call itemsType.hashCode() with no
        // null check.
        Intrinsics.checkNotNullParameter(permissionItemType, "itemsType");
        this.itemsType = permissionItemType;
        this.ownerId = ownerId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof EntityPermissionsSpec)) return false;
        EntityPermissionsSpec other = (EntityPermissionsSpec) obj;
        if (itemsType != other.itemsType) return false;
        else return ownerId == other.ownerId;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high 32 bits into the low ones, so owner id 4294967297
        // contributes 0 and collides with owner id 0.
        return (itemsType.hashCode() * 31) + Long.hashCode(ownerId);
    }

    @Override
    public final String toString() {
        return "EntityPermissionsSpec(itemsType=" + itemsType + ", ownerId=" + ownerId + ')';
    }


}
