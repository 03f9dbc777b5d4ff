/*
 * Abstracts the user-visible download notifications as paired show and cancel calls for ongoing
 * progress, completed and failed batches, and documents ready to share.
 * OngoingDownloadNotificationInfo carries the snapshot that one progress notification is built
 * from. It is immutable, rejects a null filename or target, and compares by value across all eight
 * fields.
 */
package com.selratia.base.files.downloader;

import kotlin.jvm.internal.Intrinsics;
import text.StringBuilderHelper;
import hashing.HashCodes;

import java.util.List;
import java.util.Set;

public interface DownloadNotifier {

    void cancelOngoing();

    void cancelReadyToShare(List<ShareDocumentRequest> requests);

    void showOngoing(OngoingDownloadNotificationInfo ongoingDownloadNotificationInfo);

    void cancelCompleted();

    void showReadyToShare(List<ShareDocumentRequest> requests);

    void cancelProgress();

    void showFailed(List<DownloadRepository.DownloadInfo> downloads);

    /**
     * AndroidDownloadNotifier uses these ids as the tags of failed-download notifications.
     */
    void cancelDownloads(Set<Long> jobIds);

    void showCompleted(List<DownloadRepository.DownloadInfo> downloads);

    public final class OngoingDownloadNotificationInfo {
        public final String filename;
        public final long fileSize;
        /**
         * Percentage of fileSize downloaded so far; AndroidDownloadNotifier derives the downloaded
         * byte count from it.
         */
        public final int percentComplete;
        public final int totalDownloadCount;
        /**
         * Number of downloads already finished; the one in progress is displayed as
         * completedDownloadCount + 1 of totalDownloadCount.
         */
        public final int completedDownloadCount;
        public final DownloadTarget relatedObject;
        /**
         * Passed unchanged to the notification's setWhen.
         */
        public final long timestamp;
        /**
         * Only used to highlight an attachment when relatedObject is an Attachable2.
         */
        public final long attachmentLocalId;

        public OngoingDownloadNotificationInfo(String filename, long fileSize, int percentComplete, int totalDownloadCount, int completedDownloadCount, DownloadTarget relatedObject, long timestamp, long attachmentLocalId) {
            Intrinsics.checkNotNullParameter(filename, "filename");
            Intrinsics.checkNotNullParameter(relatedObject, "relatedObject");
            this.filename = filename;
            this.fileSize = fileSize;
            this.percentComplete = percentComplete;
            this.totalDownloadCount = totalDownloadCount;
            this.completedDownloadCount = completedDownloadCount;
            this.relatedObject = relatedObject;
            this.timestamp = timestamp;
            this.attachmentLocalId = attachmentLocalId;
        }

        /**
         * Compares all eight fields, with relatedObject compared through its own equals.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OngoingDownloadNotificationInfo)) {
                return false;
            }
            OngoingDownloadNotificationInfo ongoingDownloadNotificationInfo = (OngoingDownloadNotificationInfo) obj;
            if (!Intrinsics.areEqual(this.filename, ongoingDownloadNotificationInfo.filename)) {
                return false;
            }
            if (this.fileSize != ongoingDownloadNotificationInfo.fileSize) {
                return false;
            }
            if (this.percentComplete != ongoingDownloadNotificationInfo.percentComplete) {
                return false;
            }
            if (this.totalDownloadCount != ongoingDownloadNotificationInfo.totalDownloadCount) {
                return false;
            }
            if (this.completedDownloadCount != ongoingDownloadNotificationInfo.completedDownloadCount) {
                return false;
            }
            if (!Intrinsics.areEqual(this.relatedObject, ongoingDownloadNotificationInfo.relatedObject)) {
                return false;
            }
            if (this.timestamp != ongoingDownloadNotificationInfo.timestamp) {
                return false;
            }
            return this.attachmentLocalId == ongoingDownloadNotificationInfo.attachmentLocalId;
        }

        public int hashCode() {
            // Folds in every field that equals compares, using 31 as the multiplier, so equal
            // objects hash alike.
            return Long.hashCode(this.attachmentLocalId) + HashCodes.addLong((this.relatedObject.hashCode() + HashCodes.addInt(this.completedDownloadCount, HashCodes.addInt(this.totalDownloadCount, HashCodes.addInt(this.percentComplete, HashCodes.addLong(this.filename.hashCode() * 31, 31, this.fileSize), 31), 31), 31)) * 31, 31, this.timestamp);
        }

        public String toString() {
            StringBuilder builder = new StringBuilder("OngoingDownloadNotificationInfo(filename=");
            builder.append(this.filename);
            builder.append(", fileSize=");
            builder.append(this.fileSize);
            builder.append(", percentComplete=");
            builder.append(this.percentComplete);
            builder.append(", totalDownloadCount=");
            builder.append(this.totalDownloadCount);
            builder.append(", completedDownloadCount=");
            builder.append(this.completedDownloadCount);
            builder.append(", relatedObject=");
            builder.append(this.relatedObject);
            builder.append(", timestamp=");
            builder.append(this.timestamp);
            builder.append(", attachmentLocalId=");
            return StringBuilderHelper.appendAndClose(builder, this.attachmentLocalId, ')');
        }
    }
}
