/*
 * Contract for recording download state: per-request status, progress and completion against a
 * file id, file registration, listing requests and cache checks.
 */
package com.selratia.base.files.downloader;

import java.io.File;
import java.util.ArrayList;

public interface DownloadStateSink {
    void updateStatus(DownloadRequestIdentifier requestId, int statusCode);

    void markCompleted(DownloadRequestIdentifier requestId, long downloadedFileId);

    void markProgress(DownloadRequestIdentifier id, long downloadedFileId, int progress);

    void registerFile(File file, long size);

    ArrayList getAllRequests();

    boolean isCached(DownloadRequestIdentifier id);
}
