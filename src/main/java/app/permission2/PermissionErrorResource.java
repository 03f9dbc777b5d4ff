/*
 * Gson model for a resource named in a permission error, mapping the JSON keys resource_type and
 * resource_id onto its two fields. Equality and hashing cover both fields, and a null type equals
 * only another null type.
 */
package app.permission2;

import kotlin.jvm.internal.Intrinsics;

final public class PermissionErrorResource {
    @com.google.gson.annotations.SerializedName("resource_type")
    private String resourceType;
    /**
     * A missing resource_id leaves the default 0.
     */
    @com.google.gson.annotations.SerializedName("resource_id")
    private long resourceId;

    public final long getResourceId() {
        return resourceId;
    }

    public final String getResourceType() {
        return resourceType;
    }

    @Override
    public final String toString() {
        return "PermissionErrorResource(resourceType=" + resourceType + ", resourceId=" + resourceId + ')';
    }

    @Override
    public final int hashCode() {
        // resourceType may be absent from the JSON; a null hashes to 0, consistent with equals,
        // which treats two nulls as equal.
        return Long.hashCode(resourceId) + ((resourceType == null ? 0 : resourceType.hashCode()) * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionErrorResource)) {
            return false;
        }
        PermissionErrorResource permissionErrorResource = (PermissionErrorResource) obj;
        return Intrinsics.areEqual(resourceType, permissionErrorResource.resourceType) && resourceId == permissionErrorResource.resourceId;
    }
}
