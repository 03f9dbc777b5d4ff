package com.selratia.base.files.downloader;

public interface DownloadStatusSource {
    /**
     * Stream of downloader states with consecutive duplicates removed.
     */
    zt.p0_2 getStatus();
}
