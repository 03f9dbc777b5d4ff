/*
 * Gives a DownloadRequestsCleanerReceiver to whichever object implements this interface.
 */
package com.selratia.base.files.downloader;

public interface DownloadRequestsCleanerReceiverInjector {
    void injectDownloadRequestsCleanerReceiver(DownloadRequestsCleanerReceiver receiver);
}
