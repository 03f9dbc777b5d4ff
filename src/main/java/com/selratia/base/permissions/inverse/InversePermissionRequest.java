/*
 * Top-level Gson request body with the query data under key data and the meta block under key
 * meta. Its JSON shape is data.queries[], and each query holds action and object, where object
 * holds type and owner_id, plus meta.type.
 */
package com.selratia.base.permissions.inverse;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class InversePermissionRequest {

    @SerializedName("data")
    private final InversePermissionQueryData data;


    @SerializedName("meta")
    private final InversePermissionMeta meta;


    /**
     * Both parts are stored as given; hashCode later needs both to be non-null.
     */
    public InversePermissionRequest(InversePermissionQueryData inversePermissionQueryData, InversePermissionMeta inversePermissionMeta) {


        this.data = inversePermissionQueryData;
        this.meta = inversePermissionMeta;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof InversePermissionRequest)) return false;
        InversePermissionRequest other = (InversePermissionRequest) obj;
        if (!Intrinsics.areEqual(data, other.data)) return false;
        return Intrinsics.areEqual(meta, other.meta);
    }

    @Override
    public final int hashCode() {
        // Every InversePermissionMeta built in code hashes alike, so in practice only the data
        // part tells two request hashes apart.
        return (data.hashCode() * 31) + meta.hashCode();
    }

    @Override
    public final String toString() {
        return "InversePermissionRequest(data=" + data + ", meta=" + meta + ')';
    }

}
