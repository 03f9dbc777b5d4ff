/*
 * Wraps the list of queries serialized under key queries. Equality and hashing delegate to the
 * list, so element order and each element's equals decide the result.
 */
package com.selratia.base.permissions.inverse;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class InversePermissionQueryData {

    @SerializedName("queries")
    private final List<InversePermissionQuery> queries;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof InversePermissionQueryData)) return false;
        InversePermissionQueryData other = (InversePermissionQueryData) obj;
        return Intrinsics.areEqual(queries, other.queries);
    }

    @Override
    public final int hashCode() {
        return queries.hashCode();
    }

    @Override
    public final String toString() {
        return "InversePermissionQueryData(queries=" + queries + ')';
    }

    public InversePermissionQueryData(ArrayList<InversePermissionQuery> queries) {

        // Keeps the caller's list reference, so later changes to that list show up in this
        // object's equals, hash and JSON.
        this.queries = queries;
    }

}
