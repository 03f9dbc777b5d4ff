/*
 * Declares the upload store together with its two value types. UploadCounts holds how many uploads
 * are pending, uploaded and synced. UploadInfo is one attachment row with its file details, owning
 * resource and upload ids, each field read from the column named in its annotation.
 * UploadStatusMapper and UploadSummaryMapper read the counts, and the notification mappers read
 * UploadInfo.
 */
package app.upload;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;
import io.reactivex.Single;
import java.util.ArrayList;
import text.StringBuilderHelper;
import org.chalup.microorm.annotations.Column;
import io.reactivex.Flowable;

public interface UploadRepository {

    /**
     * An immutable triple of counts; equals, hashCode and toString all use exactly these three
     * fields.
     */
    final class UploadCounts {
        public final int pending;
        public final int synced;
        public final int uploaded;

        /**
         * Arguments arrive as pending, uploaded, synced, which differs from the order the fields
         * are declared in; swapping the last two would silently exchange uploaded and synced.
         */
        public UploadCounts(int i10, int i11, int i12) {
            this.pending = i10;
            this.uploaded = i11;
            this.synced = i12;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UploadCounts)) {
                return false;
            }
            UploadCounts uploadCounts = (UploadCounts) obj;
            return this.pending == uploadCounts.pending && this.uploaded == uploadCounts.uploaded && this.synced == uploadCounts.synced;
        }

        @Override
        public final int hashCode() {
            // Combines the same three fields that equals compares, so equal counts give equal
            // hashes.
            return Integer.hashCode(this.synced) + Builders.hashObject(this.uploaded, Integer.hashCode(this.pending) * 31, 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb2 = new StringBuilder("UploadCounts(pending=");
            sb2.append(this.pending);
            sb2.append(", uploaded=");
            sb2.append(this.uploaded);
            sb2.append(", synced=");
            return StringBuilderHelper.appendIntAndChar(sb2, this.synced, ')');
        }
    }

    /**
     * An immutable view of one upload attachment row; value equality covers all eight fields.
     */
    final class UploadInfo {

        /**
         * Each annotation names the column its field is read from; the row's _id becomes
         * attachmentLocalId.
         */
        @Column("_id")
        private final long attachmentLocalId;

        @Column("attachable_type")
        private final String resourceType;

        @Column("attachable_id")
        private final long resourceServerId;

        /**
         * Nullable, unlike the other ids; the upload mappers treat null as not linked to a local
         * resource.
         */
        @Column("local_attachable_id")
        private final Long resourceLocalId;

        @Column("upload_id")
        private final long uploadServerId;

        @Column("file_name")
        private final String filename;

        @Column("file_size")
        private final long fileSize;

        /**
         * uuid is not null-checked in the constructor and may be null.
         */
        @Column("uuid")
        private final String uuid;

        /**
         * resourceType and filename must be non-null, while resourceLocalId and uuid may be null.
         */
        public UploadInfo(long j10, String str, long j11, Long l10, long j12, String str2, long j13, String str3) {
            Intrinsics.checkNotNullParameter(str, "resourceType");
            Intrinsics.checkNotNullParameter(str2, "filename");
            this.attachmentLocalId = j10;
            this.resourceType = str;
            this.resourceServerId = j11;
            this.resourceLocalId = l10;
            this.uploadServerId = j12;
            this.filename = str2;
            this.fileSize = j13;
            this.uuid = str3;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UploadInfo)) {
                return false;
            }
            UploadInfo uploadInfo = (UploadInfo) obj;
            // Nullable and reference fields are compared with areEqual, which treats two nulls as
            // equal.
            return this.attachmentLocalId == uploadInfo.attachmentLocalId && Intrinsics.areEqual(this.resourceType, uploadInfo.resourceType) && this.resourceServerId == uploadInfo.resourceServerId && Intrinsics.areEqual(this.resourceLocalId, uploadInfo.resourceLocalId) && this.uploadServerId == uploadInfo.uploadServerId && Intrinsics.areEqual(this.filename, uploadInfo.filename) && this.fileSize == uploadInfo.fileSize && Intrinsics.areEqual(this.uuid, uploadInfo.uuid);
        }

        public final long getAttachmentLocalId() {
            return this.attachmentLocalId;
        }

        public final long getFileSize() {
            return this.fileSize;
        }

        public final String getFilename() {
            return this.filename;
        }

        public final Long getResourceLocalId() {
            return this.resourceLocalId;
        }

        public final long getResourceServerId() {
            return this.resourceServerId;
        }

        public final String getResourceType() {
            return this.resourceType;
        }

        public final long getUploadServerId() {
            return this.uploadServerId;
        }

        public final String getUuid() {
            return this.uuid;
        }

        @Override
        public final int hashCode() {
            // A null resourceLocalId or uuid contributes 0, so hashing never dereferences them.
            int iHashLong = Builders.hashObject(this.resourceServerId, Builders.hashObject(this.resourceType, Long.hashCode(this.attachmentLocalId) * 31, 31), 31);
            Long l10 = this.resourceLocalId;
            int iHashLong2 = Builders.hashObject(this.fileSize, Builders.hashObject(this.filename, Builders.hashObject(this.uploadServerId, (iHashLong + (l10 == null ? 0 : l10.hashCode())) * 31, 31), 31), 31);
            String str = this.uuid;
            return iHashLong2 + (str == null ? 0 : str.hashCode());
        }

        @Override
        public final String toString() {
            StringBuilder sb2 = new StringBuilder("UploadInfo(attachmentLocalId=");
            sb2.append(this.attachmentLocalId);
            sb2.append(", resourceType=");
            sb2.append(this.resourceType);
            sb2.append(", resourceServerId=");
            sb2.append(this.resourceServerId);
            sb2.append(", resourceLocalId=");
            sb2.append(this.resourceLocalId);
            sb2.append(", uploadServerId=");
            sb2.append(this.uploadServerId);
            sb2.append(", filename=");
            sb2.append(this.filename);
            sb2.append(", fileSize=");
            sb2.append(this.fileSize);
            sb2.append(", uuid=");
            return Builders.appendClosing(sb2, this.uuid, ')');
        }
    }

    void removeUploads(ArrayList arrayList);

    Flowable observeCounts(long j10);

    Flowable observeTotalCounts();

    Single observeUploads();
}
