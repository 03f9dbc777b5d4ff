/*
 * Binds the upload fetcher worker's assisted factory as a generic WorkerAssistedFactory for Hilt.
 */
package com.selratia.base.emails.attachments;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

public interface UploadFetcherWorker_HiltModule {
    WorkerAssistedFactory<? extends ListenableWorker> bind(UploadFetcherWorkerFactory uploadFetcherWorkerFactory);
}
