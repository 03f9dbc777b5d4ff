/*
 * Holds an immutable value describing a request to share documents. It names the request, the
 * target resource with its type, and the documents by local id. Equality and hashing are based on
 * all four fields.
 */
package com.selratia.base.files.downloader;

import com.selratia.base.api.model.EntityType;
import com.google.common.collect.ImmutableSet;

import kotlin.jvm.internal.Intrinsics;
import hashing.HashCodes;

public final class ShareDocumentRequest {
    public final ImmutableSet documentLocalIds;
    public final long requestLocalId;
    public final long resourceLocalId;
    public final EntityType resourceType;

    public ShareDocumentRequest(long requestLocalId, long resourceLocalId, EntityType resourceType, ImmutableSet documentLocalIds) {
        Intrinsics.checkNotNullParameter(resourceType, "resourceType");
        this.requestLocalId = requestLocalId;
        this.resourceLocalId = resourceLocalId;
        this.resourceType = resourceType;
        this.documentLocalIds = documentLocalIds;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShareDocumentRequest)) {
            return false;
        }
        ShareDocumentRequest shareDocumentRequest = (ShareDocumentRequest) obj;
        if (this.requestLocalId != shareDocumentRequest.requestLocalId) {
            return false;
        }
        // Two requests are equal only when all four fields match, so sets and maps of them
        // deduplicate by content.
        return this.resourceLocalId == shareDocumentRequest.resourceLocalId && this.resourceType == shareDocumentRequest.resourceType && this.documentLocalIds.equals(shareDocumentRequest.documentLocalIds);
    }

    public final int hashCode() {
        // Mixes every field that equals compares, so equal requests produce equal hashes.
        // documentLocalIds must be non-null because both methods dereference it.
        return this.documentLocalIds.hashCode() + ((this.resourceType.hashCode() + HashCodes.combineLong(Long.hashCode(this.requestLocalId) * 31, 31, this.resourceLocalId)) * 31);
    }

    public final String toString() {
        return "ShareDocumentRequest(requestLocalId=" + this.requestLocalId + ", resourceLocalId=" + this.resourceLocalId + ", resourceType=" + this.resourceType + ", documentLocalIds=" + this.documentLocalIds + ")";
    }
}
