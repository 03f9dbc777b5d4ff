/*
 * Hilt assisted factory type for creating EmailDealAssociationWorker instances, with no members of
 * its own.
 */
package app.email;

import androidx.hilt.work.WorkerAssistedFactory;

import com.selratia.base.emails.EmailDealAssociationWorker;

public interface EmailDealAssociationWorkerFactory extends WorkerAssistedFactory<EmailDealAssociationWorker> {
}
