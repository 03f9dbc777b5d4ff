/*
 * Binds the attachment fetcher's assisted factory as a generic WorkerAssistedFactory, so Hilt's
 * worker factory can create that worker.
 */
package com.selratia.base.emails.attachments;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

public interface AttachmentFetcherWorker_HiltModule {
    WorkerAssistedFactory<? extends ListenableWorker> bind(AttachmentFetcherWorkerFactory attachmentFetcherWorkerFactory);
}
