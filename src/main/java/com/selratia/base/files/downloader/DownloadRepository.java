/*
 * Declares the storage that the download scheduling code reads and writes, plus the two value
 * types it passes around. DownloadInfo describes one download record, and DownloadCounts holds
 * completed and total numbers; both have value equality over every field. DownloadStateTask reads
 * downloads, active ids, queued and related items from this storage. ChangesApplier removes and
 * replaces records, and DownloadScheduler combines observeDownload with observeChanges to drive
 * the ongoing notification.
 */
package com.selratia.base.files.downloader;

import com.google.common.collect.ImmutableSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public interface DownloadRepository {
    ArrayList getDownloads();

    /**
     * DownloadScheduler consumes this stream as DownloadCounts values, the second input to its
     * combineLatest.
     */
    io.reactivex.Flowable observeChanges();

    /**
     * Consumed as an Optional of DownloadInfo; an Absent value ends the ongoing-notification
     * stream for that request.
     */
    io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged observeDownload(DownloadRequestIdentifier id);

    Set<Long> filterIds(DocumentSourceType source, Set<Long> ids);

    ArrayList getQueued();

    /**
     * The refresh step looks up the attachmentLocalId of each DOCUMENT download in this set to
     * decide which downloads are still active.
     */
    ImmutableSet getActiveIds();

    void replaceDownloads(ArrayList downloads);

    ArrayList getRelatedItems();

    void removeDownloads(List<DownloadInfo> infos);

    /**
     * One download record. filename and relatedObject are null-checked on construction, and
     * finishedAt may be null.
     */
    final class DownloadInfo {
        public final DownloadRequestIdentifier id;
        public final String filename;
        public final long fileSize;
        public final DownloadTarget relatedObject;
        public final long uploadLocalId;
        public final long attachmentLocalId;
        public final org.joda.time.Instant finishedAt;

        public DownloadInfo(DownloadRequestIdentifier downloadRequestIdentifier,
                            String filename,
                            long fileSize,
                            DownloadTarget downloadTarget,
                            long uploadLocalId,
                            long attachmentLocalId,
                            org.joda.time.Instant finishedAt) {

            Intrinsics.checkNotNullParameter(filename, "filename");
            Intrinsics.checkNotNullParameter(downloadTarget, "relatedObject");
            this.id = downloadRequestIdentifier;
            this.filename = filename;
            this.fileSize = fileSize;
            this.relatedObject = downloadTarget;
            this.uploadLocalId = uploadLocalId;
            this.attachmentLocalId = attachmentLocalId;
            this.finishedAt = finishedAt;
        }

        /**
         * Compares all seven fields in declaration order and returns false at the first mismatch;
         * the three long fields use plain numeric comparison.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DownloadInfo)) {
                return false;
            }
            DownloadInfo downloadInfo = (DownloadInfo) obj;
            if (!Intrinsics.areEqual(this.id, downloadInfo.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.filename, downloadInfo.filename)) {
                return false;
            }
            if (this.fileSize != downloadInfo.fileSize) {
                return false;
            }
            if (!Intrinsics.areEqual(this.relatedObject, downloadInfo.relatedObject)) {
                return false;
            }
            if (this.uploadLocalId != downloadInfo.uploadLocalId) {
                return false;
            }
            if (this.attachmentLocalId != downloadInfo.attachmentLocalId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.finishedAt, downloadInfo.finishedAt)) {
                return false;
            }
            return true;
        }

        /**
         * Folds the fields together with a factor of 31, multiplying after every field but the
         * last, and counts a null finishedAt as 0. It stays consistent with equals because it
         * reads the same seven fields.
         */
        @Override
        public final int hashCode() {
            int result = id.hashCode() * 31;
            result = (result + filename.hashCode()) * 31;
            result = (result + Long.hashCode(fileSize)) * 31;
            result = (relatedObject.hashCode() + result) * 31;
            result = (result + Long.hashCode(uploadLocalId)) * 31;
            result = (result + Long.hashCode(attachmentLocalId)) * 31;
            org.joda.time.Instant finishedAt = this.finishedAt;
            return result + (finishedAt == null ? 0 : finishedAt.hashCode());
        }

        @Override
        public final String toString() {
            return "DownloadInfo(id=" + id + ", filename=" + filename + ", fileSize=" + fileSize + ", relatedObject=" + relatedObject
                    + ", uploadLocalId=" + uploadLocalId + ", attachmentLocalId=" + attachmentLocalId + ", finishedAt=" + finishedAt + ")";
        }
    }

    /**
     * Completed versus total downloads. ResourceLinkMapper treats completed >= total as nothing
     * left in progress.
     */
    final class DownloadCounts {
        public final int completed;
        public final int total;

        public DownloadCounts(int i, int i2) {
            this.completed = i;
            this.total = i2;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DownloadCounts)) {
                return false;
            }

            DownloadCounts downloadCounts = (DownloadCounts) obj;
            if (this.completed != downloadCounts.completed) {
                return false;
            }
            return this.total == downloadCounts.total;
        }

        /**
         * Example: completed 2 and total 5 hash to 2 * 31 + 5 = 67.
         */
        @Override
        public final int hashCode() {
            int i = Integer.hashCode(this.completed) * 31;
            return Integer.hashCode(this.total) + i;
        }

        /**
         * Labels the output DownloadRequestCounts, for example DownloadRequestCounts(completed=2,
         * total=5).
         */
        @Override
        public final String toString() {
            return new StringBuilder("DownloadRequestCounts(completed=")
                    .append(this.completed)
                    .append(", total=")
                    .append(this.total)
                    .append(')')
                    .toString();
        }
    }

}
