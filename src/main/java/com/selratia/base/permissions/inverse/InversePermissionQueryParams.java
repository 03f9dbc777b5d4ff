/*
 * Typed input for an inverse permission query, made of an action, the item type and the owner id
 * of the object. Two instances are equal only when all three fields match.
 */
package com.selratia.base.permissions.inverse;

import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionItemType;

import kotlin.jvm.internal.Intrinsics;

public final class InversePermissionQueryParams {

    public final PermissionAction action;
    public final PermissionItemType itemsType;
    public final long objectOwnerId;

    public InversePermissionQueryParams(PermissionAction action, PermissionItemType permissionItemType, long objectOwnerId) {

        // Both enum arguments are rejected when null, so equals can compare them by identity and
        // hashCode can call their hashCode directly.
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(permissionItemType, "itemsType");


        this.action = action;
        this.itemsType = permissionItemType;
        this.objectOwnerId = objectOwnerId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof InversePermissionQueryParams)) return false;
        InversePermissionQueryParams other = (InversePermissionQueryParams) obj;
        if (action != other.action) return false;
        else if (itemsType != other.itemsType) return false;
        else return objectOwnerId == other.objectOwnerId;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order. Enum hash codes are identity-based, so these
        // hashes can differ between runs and are only good in memory.
        return ((((action.hashCode() * 31) + itemsType.hashCode()) * 31) + Long.hashCode(objectOwnerId));
    }

    @Override
    public final String toString() {
        return "InversePermissionQueryParams(action=" + action + ", itemsType=" + itemsType + ", objectOwnerId=" + objectOwnerId + ')';
    }
}
