/*
 * Declares a binding that exposes a CleanupTask as the WorkerAssistedFactory for a
 * ListenableWorker.
 */
package com.selratia.base.files;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

public interface FilesCleanupWorker_HiltModule {
    WorkerAssistedFactory<? extends ListenableWorker> bind(CleanupTask factory);
}
