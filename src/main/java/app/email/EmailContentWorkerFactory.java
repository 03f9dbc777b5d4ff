/*
 * Hilt assisted factory type for creating EmailContentDownloadWorker instances, with no members of
 * its own.
 */
package app.email;

import androidx.hilt.work.WorkerAssistedFactory;

import com.selratia.base.emails.EmailContentDownloadWorker;

public interface EmailContentWorkerFactory extends WorkerAssistedFactory<EmailContentDownloadWorker> {
}
