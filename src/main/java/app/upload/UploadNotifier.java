/*
 * Contract for showing and cancelling four upload notifications (progress, finishing, completed
 * and failed), plus the immutable value types that carry their data. AttachmentInfo identifies a
 * file and its parent resource. The failed and ongoing info types embed one, while the completed
 * info lists attachment ids directly. Each type defines value equality, a hash code and a readable
 * toString.
 */
package app.upload;

import app.agenda.Builders;
import app.document.AttachableType;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public interface UploadNotifier {

    void cancelCompletedNotification();

    void cancelFailedNotification();

    /**
     * Shows a failure for the file named in the info, with a tap action when the attachment allows
     * one.
     */
    void showFailedNotification(FailedUploadNotificationInfo failedUploadNotificationInfo);

    void cancelFinishingNotification();

    /**
     * Takes no data; the finishing notification has a fixed title.
     */
    void showFinishingNotification();

    void cancelProgressNotification();

    /**
     * May be called repeatedly as the percent changes; each call carries a full snapshot.
     */
    void showProgressNotification(OngoingUploadNotificationInfo ongoingUploadNotificationInfo);

    void showCompletedNotification(CompletedUploadNotificationInfo completedUploadNotificationInfo);

    /**
     * Identifies one attachment by local id, its parent resource by server id and type, and
     * optionally the parent's local id.
     */
    public final class AttachmentInfo {

        public final long localId;

        /**
         * Null when the parent has no local row; UploadNotifications then builds no tap intent.
         */
        public final Long resourceLocalId;

        public final long resourceId;

        public final AttachableType resourceType;

        /**
         * The arguments run local id, server id, type, then the nullable parent local id.
         */
        public AttachmentInfo(long j, long j2, AttachableType attachableType, Long l10) {
            this.localId = j;
            this.resourceId = j2;
            this.resourceType = attachableType;
            this.resourceLocalId = l10;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AttachmentInfo)) {
                return false;
            }
            AttachmentInfo attachmentInfo = (AttachmentInfo) obj;
            if(this.localId != attachmentInfo.localId) {
                return false;
            }
            if(this.resourceId != attachmentInfo.resourceId) {
                return false;
            }
            // The type is compared with !=, so equality needs the same instance.
            if(this.resourceType != attachmentInfo.resourceType) {
                return false;
            }
            return Intrinsics.areEqual(this.resourceLocalId, attachmentInfo.resourceLocalId);
        }

        @Override
        public final int hashCode() {
            int hash = Builders.hashObject(this.resourceId, Long.hashCode(this.localId) * 31, 31);
            int i = (this.resourceType.hashCode() + hash) * 31;
            Long l10 = this.resourceLocalId;
            // A null parent local id adds 0, so hashing it is fine; resourceType, though, must be
            // non-null here.
            return i + (l10 == null ? 0 : l10.hashCode());
        }

        @Override
        public final String toString() {
            return Builders.appendClosing(new StringBuilder("AttachmentInfo(localId=").append(this.localId).append(", resourceId=").append(this.resourceId)
                    .append(", resourceType=").append(this.resourceType).append(", resourceLocalId="), this.resourceLocalId, ')');
        }
    }

    /**
     * Summary of a finished batch: how many files were uploaded, the resource they went to and the
     * attachment local ids to highlight.
     */
    public final class CompletedUploadNotificationInfo {

        public final int completedCount;

        public final Set<Long> attachmentLocalIds;

        public final long resourceLocalId;

        public final AttachableType resourceType;

        /**
         * The arguments run count, type, resource local id, id set.
         */
        public CompletedUploadNotificationInfo(int i, AttachableType attachableType, long j, Set<Long> set) {
            this.completedCount = i;
            this.resourceType = attachableType;
            this.resourceLocalId = j;
            this.attachmentLocalIds = set;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CompletedUploadNotificationInfo)) {
                return false;
            }
            CompletedUploadNotificationInfo completedUploadNotificationInfo = (CompletedUploadNotificationInfo) obj;
            if (this.completedCount != completedUploadNotificationInfo.completedCount) {
                return false;
            }
            if (this.resourceType != completedUploadNotificationInfo.resourceType) {
                return false;
            }
            if (this.resourceLocalId != completedUploadNotificationInfo.resourceLocalId) {
                return false;
            }
            return Intrinsics.areEqual(this.attachmentLocalIds, completedUploadNotificationInfo.attachmentLocalIds);
        }

        @Override
        public final int hashCode() {
            // attachmentLocalIds must be non-null for hashCode, while equals accepts nulls through
            // areEqual.
            return this.attachmentLocalIds.hashCode() + Builders.hashObject(this.resourceLocalId, (this.resourceType.hashCode() + (Integer.hashCode(this.completedCount) * 31)) * 31, 31);
        }

        @Override
        public final String toString() {
            return Builders.appendClosing(new StringBuilder("CompletedUploadNotificationInfo(completedCount=").append(this.completedCount)
                    .append(", resourceType=").append(this.resourceType).append(", resourceLocalId=").append(this.resourceLocalId)
                    .append(", attachmentLocalIds="), this.attachmentLocalIds, ')');
        }
    }

    /**
     * Data for the failed notification: the file name for the text and the attachment for the tap
     * action.
     */
    public final class FailedUploadNotificationInfo {

        public final AttachmentInfo attachment;

        public final String filename;

        /**
         * The filename throws if null; the attachment is not checked here, though hashCode and
         * showFailedNotification dereference it.
         */
        public FailedUploadNotificationInfo(String str, AttachmentInfo attachmentInfo) {
            Intrinsics.checkNotNullParameter(str, "filename");
            this.filename = str;
            this.attachment = attachmentInfo;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FailedUploadNotificationInfo)) {
                return false;
            }
            FailedUploadNotificationInfo failedUploadNotificationInfo = (FailedUploadNotificationInfo) obj;
            if (!Intrinsics.areEqual(this.filename, failedUploadNotificationInfo.filename)) {
                return false;
            }
            return Intrinsics.areEqual(this.attachment, failedUploadNotificationInfo.attachment);
        }

        @Override
        public final int hashCode() {
            return this.attachment.hashCode() + (this.filename.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "FailedUploadNotificationInfo(filename=" + this.filename + ", attachment=" + this.attachment + ")";
        }
    }

    /**
     * Snapshot of an upload in progress: which file, how far along it is, its place in the batch,
     * its attachment and the time shown on the notification.
     */
    public final class OngoingUploadNotificationInfo {

        public final long uploadLocalId;

        public final AttachmentInfo attachment;

        /**
         * Files already done; the title shows this plus one as the current position.
         */
        public final int completedUploadCount;

        public final String filename;

        public final long fileSize;

        /**
         * Read against a maximum of 100 and divided by 100 to estimate bytes sent.
         */
        public final int percentComplete;

        public final long timestamp;

        public final int totalUploadCount;

        /**
         * The arguments run local id, name, size, percent, total count, completed count,
         * attachment, timestamp, with total before completed.
         */
        public OngoingUploadNotificationInfo(long j, String str, long j2, int i, int i10, int i11, AttachmentInfo attachmentInfo, long j10) {
            Intrinsics.checkNotNullParameter(str, "filename");
            this.uploadLocalId = j;
            this.filename = str;
            this.fileSize = j2;
            this.percentComplete = i;
            this.totalUploadCount = i10;
            this.completedUploadCount = i11;
            this.attachment = attachmentInfo;
            this.timestamp = j10;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OngoingUploadNotificationInfo)) {
                return false;
            }
            OngoingUploadNotificationInfo ongoingUploadNotificationInfo = (OngoingUploadNotificationInfo) obj;
            if(this.uploadLocalId != ongoingUploadNotificationInfo.uploadLocalId) {
                return false;
            }
            if(!Intrinsics.areEqual(this.filename, ongoingUploadNotificationInfo.filename)) {
                return false;
            }
            if(this.fileSize != ongoingUploadNotificationInfo.fileSize) {
                return false;
            }
            if (this.percentComplete != ongoingUploadNotificationInfo.percentComplete) {
                return false;
            }
            if (this.totalUploadCount != ongoingUploadNotificationInfo.totalUploadCount) {
                return false;
            }
            if (this.completedUploadCount != ongoingUploadNotificationInfo.completedUploadCount) {
                return false;
            }
            if(!Intrinsics.areEqual(this.attachment, ongoingUploadNotificationInfo.attachment))  {
                return false;
            }
            // All eight fields take part, so snapshots that differ only in timestamp are unequal.
            return this.timestamp == ongoingUploadNotificationInfo.timestamp;
        }

        @Override
        public final int hashCode() {
            // Needs a non-null attachment, which the constructor does not check.
            return Long.hashCode(this.timestamp) + ((this.attachment.hashCode() + Builders.hashObject(this.completedUploadCount, Builders.hashObject(this.totalUploadCount, Builders.hashObject(this.percentComplete, Builders.hashObject(this.fileSize, Builders.hashObject(this.filename, Long.hashCode(this.uploadLocalId) * 31, 31), 31), 31), 31), 31)) * 31);
        }

        @Override
        public final String toString() {
            return Builders.appendClosing(new StringBuilder("OngoingUploadNotificationInfo(uploadLocalId=").append(this.uploadLocalId)
                    .append(", filename=").append(this.filename).append(", fileSize=").append(this.fileSize).append(", percentComplete=")
                    .append(this.percentComplete).append(", totalUploadCount=").append(this.totalUploadCount).append(", completedUploadCount=").append(this.completedUploadCount)
                    .append(", attachment=").append(this.attachment).append(", timestamp="), this.timestamp, ')');
        }
    }
}
