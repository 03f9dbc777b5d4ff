/*
 * Hilt binding contract that exposes DownloadWorkerComponent as the assisted factory for creating
 * the worker.
 */
package com.selratia.base.files.downloader;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

public interface DownloadWorker_HiltModule {
    WorkerAssistedFactory<? extends ListenableWorker> bind(DownloadWorkerComponent factory);
}
