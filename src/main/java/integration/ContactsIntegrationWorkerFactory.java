/*
 * Assisted factory through which the Hilt WorkManager integration builds a
 * ContactsIntegrationWorker.
 */
package integration;

import androidx.hilt.work.WorkerAssistedFactory;

import com.selratia.base.contacts.ContactsIntegrationWorker;

public interface ContactsIntegrationWorkerFactory extends WorkerAssistedFactory<ContactsIntegrationWorker> {
}
