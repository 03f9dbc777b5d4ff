/*
 * Callback through which the downloader reports each new DownloadState.
 */
package com.selratia.base.files.downloader;

public interface DownloadStatusListener {
    void onStatusChanged(DownloadState status);
}
