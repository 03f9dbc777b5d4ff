/*
 * Binds `EmailContentWorkerFactory` as the assisted factory that creates
 * `EmailContentDownloadWorker` instances.
 */
package com.selratia.base.emails;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import app.email.EmailContentWorkerFactory;

public interface EmailContentDownloadWorker_HiltModule {
    WorkerAssistedFactory<? extends ListenableWorker> bind(EmailContentWorkerFactory factory);
}
