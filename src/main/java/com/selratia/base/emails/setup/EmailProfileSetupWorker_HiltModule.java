/*
 * Hilt binding that registers EmailProfileSetupWorkerFactory under the generic
 * WorkerAssistedFactory type, where Hilt's worker factory can find it.
 */
package com.selratia.base.emails.setup;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import app.dispatch2.EmailProfileSetupWorkerFactory;

public interface EmailProfileSetupWorker_HiltModule {

    WorkerAssistedFactory<? extends ListenableWorker> bind(EmailProfileSetupWorkerFactory factory);
}
