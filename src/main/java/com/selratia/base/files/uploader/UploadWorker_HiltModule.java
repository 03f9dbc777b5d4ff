/*
 * Binds UploadWorkerFactory as the assisted factory through which WorkManager's Hilt integration
 * creates this worker.
 */
package com.selratia.base.files.uploader;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import app.upload.UploadWorkerFactory;

public interface UploadWorker_HiltModule {
    WorkerAssistedFactory<? extends ListenableWorker> bind(UploadWorkerFactory uploadWorkerFactory);
}
