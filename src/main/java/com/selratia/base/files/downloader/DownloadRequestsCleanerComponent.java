/*
 * Declares the injector that fills dependencies into the cleaner broadcast receiver.
 */
package com.selratia.base.files.downloader;

public interface DownloadRequestsCleanerComponent {
    void inject(DownloadRequestsCleanerReceiver downloadRequestsCleanerReceiver);
}
