/*
 * Builds an ongoing-upload notification for one UploadInfo from the counts and stage captured at
 * construction. It pairs the file's name and size with the overall progress and the attachment
 * details.
 */
package app.upload;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.document.AttachableType;
import kotlin.jvm.functions.Function1;

public final class UploadSummaryMapper extends Lambda implements Function1 {
    public final long accountId;
    public final UploadRepository.UploadCounts counts;
    public final long resourceLocalId;
    public final int stage;

    public UploadSummaryMapper(long j10, int i10, UploadRepository.UploadCounts uploadCounts, long j11) {
        super(1);
        this.accountId = j10;
        this.stage = i10;
        this.counts = uploadCounts;
        this.resourceLocalId = j11;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        UploadRepository.UploadInfo uploadInfo = (UploadRepository.UploadInfo) obj;
        Intrinsics.checkNotNullParameter(uploadInfo, "it");
        String filename = uploadInfo.getFilename();
        long fileSize = uploadInfo.getFileSize();
        UploadRepository.UploadCounts uploadCounts = this.counts;
        // Despite its name, this value is the total of all three counts, and the next one counts
        // uploads past the pending stage. For example, pending 2, uploaded 1, synced 3 gives 6 in
        // total and 4 done.
        int pending = uploadCounts.pending + uploadCounts.uploaded + uploadCounts.synced;
        int uploaded = uploadCounts.uploaded + uploadCounts.synced;
        UploadNotifier.AttachmentInfo attachmentInfo = new UploadNotifier.AttachmentInfo(uploadInfo.getAttachmentLocalId(), uploadInfo.getResourceServerId(), AttachableType.fromString(uploadInfo.getResourceType()), uploadInfo.getResourceLocalId());
        // accountId and resourceLocalId come from the constructor, not from the upload row.
        return new UploadNotifier.OngoingUploadNotificationInfo(this.accountId, filename, fileSize, this.stage, pending, uploaded, attachmentInfo, this.resourceLocalId);
    }
}
