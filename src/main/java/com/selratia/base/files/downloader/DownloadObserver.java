/*
 * Lifecycle callbacks for downloads: start, stop, per-request progress percentage, new request ids
 * for a source type, and finish.
 */
package com.selratia.base.files.downloader;

import java.util.Set;

public interface DownloadObserver {
    void onFinish();

    void onProgress(DownloadRequest request, int percentComplete);

    void onRequest(DocumentSourceType sourceType, Set<Long> requestIds);

    void onStart();

    void onStop();
}
