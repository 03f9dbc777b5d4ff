/*
 * One permission query in its Gson form, with the action string under key action and the target
 * object under key object.
 */
package com.selratia.base.permissions.inverse;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class InversePermissionQuery {

    @SerializedName("action")
    private final String action;


    @SerializedName("object")
    private final InversePermissionQueryObject queryObject;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof InversePermissionQuery)) return false;
        InversePermissionQuery other = (InversePermissionQuery) obj;
        // Intrinsics.areEqual is null-safe, so equals tolerates null fields, but hashCode
        // dereferences both fields and needs them non-null.
        if (!Intrinsics.areEqual(action, other.action)) return false;
        return Intrinsics.areEqual(queryObject, other.queryObject);
    }

    @Override
    public final int hashCode() {
        return (action.hashCode() * 31) + queryObject.hashCode();
    }

    @Override
    public final String toString() {
        return "InversePermissionQuery(action=" + action + ", queryObject=" + queryObject + ')';
    }

    /**
     * Both arguments are stored as given, with no null checks.
     */
    public InversePermissionQuery(String action, InversePermissionQueryObject inversePermissionQueryObject) {

        this.action = action;
        this.queryObject = inversePermissionQueryObject;
    }

}
