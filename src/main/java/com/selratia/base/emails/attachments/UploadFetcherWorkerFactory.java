/*
 * Assisted-injection factory type through which Hilt creates UploadFetcherWorker instances.
 */
package com.selratia.base.emails.attachments;

import androidx.hilt.work.WorkerAssistedFactory;

public interface UploadFetcherWorkerFactory extends WorkerAssistedFactory<UploadFetcherWorker> {
}
