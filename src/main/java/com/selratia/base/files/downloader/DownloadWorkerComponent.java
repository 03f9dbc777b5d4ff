/*
 * Exposes the assisted factory through which WorkManager's Hilt integration builds DownloadWorker.
 */
package com.selratia.base.files.downloader;

import androidx.hilt.work.WorkerAssistedFactory;

public interface DownloadWorkerComponent extends WorkerAssistedFactory<DownloadWorker> {
}
