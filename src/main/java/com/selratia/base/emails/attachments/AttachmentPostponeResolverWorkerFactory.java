package com.selratia.base.emails.attachments;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * Assisted factory through which Hilt creates AttachmentPostponeResolverWorker.
 */
public interface AttachmentPostponeResolverWorkerFactory extends WorkerAssistedFactory<AttachmentPostponeResolverWorker> {
}
