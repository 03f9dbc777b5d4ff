/*
 * Hilt assisted factory type that creates AttachmentFetcherWorker instances for WorkManager.
 */
package com.selratia.base.emails.attachments;

import androidx.hilt.work.WorkerAssistedFactory;

public interface AttachmentFetcherWorkerFactory extends WorkerAssistedFactory<AttachmentFetcherWorker> {
}
