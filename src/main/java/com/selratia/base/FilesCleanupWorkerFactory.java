/*
 * Creates FilesCleanupWorker instances for WorkManager, taking the recording and interactions
 * objects, the content resolver and the context from the application component held by the given
 * SwitchingProvider.
 */
package com.selratia.base;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selratia.base.emails.attachments.EmailAttachmentFileDirectory;
import com.selratia.base.files.CleanupTask;
import com.selratia.base.files.DocumentsDirectory;
import com.selratia.base.files.FilesCleaner;
import com.selratia.base.files.FilesCleanupWorker;

public final class FilesCleanupWorkerFactory implements CleanupTask {
   public final ApplicationComponentImpl.SwitchingProvider appComponentHolder;

   public FilesCleanupWorkerFactory(ApplicationComponentImpl.SwitchingProvider appComponentHolder) {
      this.appComponentHolder = appComponentHolder;
  }
  @Override
  public final FilesCleanupWorker create(Context context, WorkerParameters parameters) {

      // Each call builds a new FilesCleaner over a new DocumentsDirectory and
      // EmailAttachmentFileDirectory; both use the component's context, while the context argument
      // goes only to the worker.
      return new FilesCleanupWorker(context, parameters, appComponentHolder.component.recordingProvider.get(), appComponentHolder.component.interactionsProvider.get(), new FilesCleaner(appComponentHolder.component.getContentResolver(), new DocumentsDirectory(appComponentHolder.component.getContext()), new EmailAttachmentFileDirectory(appComponentHolder.component.getContext())));
    
  }
}
