/*
 * Contract for starting the queued file-download work; start takes no arguments.
 */
package com.selratia.base.files.downloader;

public interface DownloadQueue {
    void start();
}
