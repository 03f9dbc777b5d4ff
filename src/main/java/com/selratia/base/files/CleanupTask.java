/*
 * Hilt assisted factory type for building FilesCleanupWorker instances.
 */
package com.selratia.base.files;

import androidx.hilt.work.WorkerAssistedFactory;

public interface CleanupTask extends WorkerAssistedFactory<FilesCleanupWorker> {}
