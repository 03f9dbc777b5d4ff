package com.selratia.base.emails.attachments;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

public interface AttachmentPostponeResolverWorker_HiltModule {
    /**
     * Registers the assisted factory for AttachmentPostponeResolverWorker.
     */
    WorkerAssistedFactory<? extends ListenableWorker> bind(AttachmentPostponeResolverWorkerFactory attachmentPostponeResolverWorkerFactory);
}
