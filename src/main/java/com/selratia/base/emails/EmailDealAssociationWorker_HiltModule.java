/*
 * Binds `EmailDealAssociationWorkerFactory` as the assisted factory that creates
 * `EmailDealAssociationWorker` instances.
 */
package com.selratia.base.emails;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import app.email.EmailDealAssociationWorkerFactory;

public interface EmailDealAssociationWorker_HiltModule {
    WorkerAssistedFactory<? extends ListenableWorker> bind(EmailDealAssociationWorkerFactory factory);
}
