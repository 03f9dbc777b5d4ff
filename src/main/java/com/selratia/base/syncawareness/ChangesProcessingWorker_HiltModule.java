/*
 * Hilt binding that registers the changes-processing worker factory as an assisted worker factory.
 */
package com.selratia.base.syncawareness;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import app.sync4.ChangesProcessingWorkerFactory;

public interface ChangesProcessingWorker_HiltModule {
    WorkerAssistedFactory<? extends ListenableWorker> bind(ChangesProcessingWorkerFactory changesProcessingWorkerFactory);
}
