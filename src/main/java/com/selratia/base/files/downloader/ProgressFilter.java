/*
 * Turns one DownloadInfo into an OngoingDownloadNotificationInfo, adding the progress, counts and
 * timestamp captured at construction.
 */
package com.selratia.base.files.downloader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProgressFilter extends Lambda implements Function1 {
    public final DownloadRepository.DownloadCounts counts;
    public final int progress;
    /**
     * ResourceLinkMapper passes its long field here, and DownloadScheduler sets that field to the
     * job's start time. So every notification of one job carries the same time.
     */
    public final long timestamp;

    public ProgressFilter(DownloadRepository.DownloadCounts downloadCounts, int i, long j) {
        super(1);
        this.counts = downloadCounts;
        this.progress = i;
        this.timestamp = j;
    }

    @Override
    public final Object invoke(Object obj) {
        DownloadRepository.DownloadInfo downloadInfo = (DownloadRepository.DownloadInfo) obj;
        Intrinsics.checkNotNullParameter(downloadInfo, "<name for destructuring parameter 0>");
        // Counts go in as total before completed, following the constructor's parameter order.
        return new DownloadNotifier.OngoingDownloadNotificationInfo(
                downloadInfo.filename, downloadInfo.fileSize,
                this.progress, this.counts.total, this.counts.completed,
                downloadInfo.relatedObject, this.timestamp,
                downloadInfo.attachmentLocalId
        );
    }
}
