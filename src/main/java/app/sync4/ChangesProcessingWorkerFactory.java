/*
 * Hilt assisted factory type for creating ChangesProcessingWorker instances.
 */
package app.sync4;

import androidx.hilt.work.WorkerAssistedFactory;

import com.selratia.base.syncawareness.ChangesProcessingWorker;

public interface ChangesProcessingWorkerFactory extends WorkerAssistedFactory<ChangesProcessingWorker> {
}
