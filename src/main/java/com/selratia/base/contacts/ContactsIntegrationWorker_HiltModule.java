/*
 * Declares a binding that exposes ContactsIntegrationWorkerFactory as a WorkerAssistedFactory for
 * ListenableWorker types.
 */
package com.selratia.base.contacts;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import integration.ContactsIntegrationWorkerFactory;

public interface ContactsIntegrationWorker_HiltModule {

    WorkerAssistedFactory<? extends ListenableWorker> bind(ContactsIntegrationWorkerFactory workerFactory);

}
