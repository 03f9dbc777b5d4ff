/*
 * Identifies a download request by its row id together with the source table it lives in, so the
 * same numeric id in the document and email-attachment tables stays distinct.
 */
package com.selratia.base.files.downloader;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadRequestIdentifier {
    public final long requestLocalId;

    public final DocumentSourceType source;

    public DownloadRequestIdentifier(long requestLocalId, DocumentSourceType source) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.requestLocalId = requestLocalId;
        this.source = source;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof DownloadRequestIdentifier) {
            DownloadRequestIdentifier downloadRequestIdentifier = (DownloadRequestIdentifier) other;
            return this.requestLocalId == downloadRequestIdentifier.requestLocalId && this.source == downloadRequestIdentifier.source;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both fields that equals compares, so equal identifiers hash alike; for example ids
        // 5 and 6 in one source differ by 31 before the source hash is added.
        return this.source.hashCode() + Long.hashCode(this.requestLocalId) * 31;
    }

    @Override
    public final String toString() {
        return "DownloadRequestIdentifier(requestLocalId=" + this.requestLocalId + ", source=" + this.source + ")";
    }
}
