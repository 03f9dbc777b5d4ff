/*
 * Handles each progress value emitted for one download request: it publishes a Processing state
 * carrying the request and progress, then reports the percentage to the progress tracker.
 */
package com.selratia.base.files.downloader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DownloadResultHandler extends Lambda implements Function1 {
    public final DownloadDependencies downloader;
    public final DownloadRequest downloadRequest;

    public DownloadResultHandler(DownloadDependencies downloadDependencies, DownloadRequest downloadRequest) {
        super(1);
        this.downloader = downloadDependencies;
        this.downloadRequest = downloadRequest;
    }

    @Override
    public final Object invoke(Object obj) {
        DownloadManager.DownloadProgress progress = (DownloadManager.DownloadProgress) obj;
        DownloadDependencies downloader = this.downloader;
        DownloadStatusListener eventSink = downloader.eventSink;
        DownloadRequest request = this.downloadRequest;
        Intrinsics.checkNotNullExpressionValue(request, "$downloadRequest");
        // A null progress value throws here, before either listener hears of it.
        Intrinsics.checkNotNull(progress);
        // Status is published before the tracker is told, so listeners on eventSink see each step
        // first.
        eventSink.onStatusChanged(new DownloadState.Processing(request, progress));
        downloader.progressTracker.onProgress(request, progress.percentComplete);
        return Unit.INSTANCE;
    }
}
