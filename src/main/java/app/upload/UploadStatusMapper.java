/*
 * Reduces UploadCounts to one overall UploadStatus.
 */
package app.upload;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class UploadStatusMapper extends Lambda implements Function1 {
    public static final UploadStatusMapper INSTANCE = new UploadStatusMapper(1);

    public UploadStatusMapper(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        UploadRepository.UploadCounts uploadCounts = (UploadRepository.UploadCounts) obj;
        Intrinsics.checkNotNullParameter(uploadCounts, "counts");
        int uploaded = uploadCounts.uploaded + uploadCounts.pending + uploadCounts.synced;
        // Any pending upload, or no uploads at all, gives NONE. Otherwise, all synced gives
        // COMPLETED and some still only uploaded gives SYNCING. For example, pending 0, uploaded
        // 2, synced 3 totals 5, which is not 3, so the result is SYNCING; with uploaded 0 it would
        // be COMPLETED.
        return uploaded == 0 || uploadCounts.pending > 0 ? UploadStatus.NONE : uploaded == uploadCounts.synced ? UploadStatus.COMPLETED : UploadStatus.SYNCING;
    }
}
