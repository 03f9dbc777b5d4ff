/*
 * Starts files cleanup by enqueueing a one-time FilesCleanupWorker request as unique work under
 * the FILES_CLEANUP job type.
 */
package com.selratia.base.files;

import app.work.BackgroundJobType;
import app.work.OneTimeWorkRequest;
import app.work.WorkScheduler;
import androidx.work.ExistingWorkPolicy;

public final class WorkManagerFilesCleanupJob implements FilesCleanupJob {
	public final WorkScheduler scheduler;

	public WorkManagerFilesCleanupJob(WorkScheduler scheduler) {
		this.scheduler = scheduler;
	}

	@Override
	public void execute() {
		final BackgroundJobType backgroundJobType = BackgroundJobType.FILES_CLEANUP;
		// KEEP leaves unfinished cleanup work in place and drops the new request, so repeated
		// execute calls do not stack.
		final ExistingWorkPolicy existingPolicy = ExistingWorkPolicy.KEEP;
		final OneTimeWorkRequest workRequest = new OneTimeWorkRequest(FilesCleanupWorker.class, null, null, null, null, null, 62);
		scheduler.enqueueUniqueWork(backgroundJobType, existingPolicy, workRequest);
	}
}
