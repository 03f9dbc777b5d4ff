/*
 * Holds one scheduled download as an immutable value: the identifier of its request row, the
 * upload's local id and uuid, the expected size and name, an optional file already on disk, and
 * how many attempts have failed. getAllRequests builds these from pending-download rows, and the
 * failure handling reads the id, upload id and attempt count back out of them. Equality covers
 * every field, so two requests match only if all seven values agree.
 */
package com.selratia.base.files.downloader;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import java.io.File;

public final class DownloadRequest {
    /**
     * May be null: getAllRequests sets it only when the row carries a local uri, and hashCode then
     * counts it as 0.
     */
    public final File cachedFile;

    public final DownloadRequestIdentifier id;

    public final long uploadLocalId;

    public final String uploadUuid;

    public final long fileSize;

    public final String fileName;

    /**
     * Failures recorded so far; the failure handler adds one per error and stops retrying once the
     * sum reaches 10.
     */
    public final int failedAttemptCount;

    public DownloadRequest(DownloadRequestIdentifier id, long uploadLocalId, String uploadUuid, long fileSize, String fileName, File cachedFile, int failedAttemptCount) {
        Intrinsics.checkNotNullParameter(uploadUuid, "uploadUuid");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        this.id = id;
        this.uploadLocalId = uploadLocalId;
        this.uploadUuid = uploadUuid;
        this.fileSize = fileSize;
        this.fileName = fileName;
        this.cachedFile = cachedFile;
        this.failedAttemptCount = failedAttemptCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DownloadRequest) {
            DownloadRequest downloadRequest = (DownloadRequest) obj;
            return Intrinsics.areEqual(this.id, downloadRequest.id) && this.uploadLocalId == downloadRequest.uploadLocalId && Intrinsics.areEqual(this.uploadUuid, downloadRequest.uploadUuid) && this.fileSize == downloadRequest.fileSize && Intrinsics.areEqual(this.fileName, downloadRequest.fileName) && Intrinsics.areEqual(this.cachedFile, downloadRequest.cachedFile) && this.failedAttemptCount == downloadRequest.failedAttemptCount;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with factor 31, starting from id.hashCode() * 31,
        // so id must not be null here even though the constructor does not check it.
        int nameHash = Builders.hashObject(this.fileName, Builders.hashObject(this.fileSize, Builders.hashObject(this.uploadUuid, Builders.hashObject(this.uploadLocalId, this.id.hashCode() * 31, 31), 31), 31), 31);
        File file = this.cachedFile;
        return Integer.hashCode(this.failedAttemptCount) + ((nameHash + (file == null ? 0 : file.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "DownloadRequest(id=" + this.id + ", uploadLocalId=" + this.uploadLocalId + ", uploadUuid=" + this.uploadUuid + ", fileSize=" + this.fileSize + ", fileName=" + this.fileName + ", cachedFile=" + this.cachedFile + ", failedAttemptCount=" + this.failedAttemptCount + ')';
    }
}
