/*
 * Supplies the stream of DownloadState values that observers subscribe to.
 */
package com.selratia.base.files.downloader;

public interface DownloadStatusSource {
    io.reactivex.internal.operators.flowable.FlowableOnBackpressureLatest getStatus();
}
