/*
 * Hilt assisted factory type that creates EmailProfileSetupWorker instances.
 */
package app.dispatch2;

import androidx.hilt.work.WorkerAssistedFactory;

import com.selratia.base.emails.setup.EmailProfileSetupWorker;

public interface EmailProfileSetupWorkerFactory extends WorkerAssistedFactory<EmailProfileSetupWorker> {
}
