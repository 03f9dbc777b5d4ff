package com.selratia.base.files;

import app.work.BackgroundJobType;
import backgroundwork.WorkRequestSpec;
import app.work.WorkScheduler;
import workmanager.ExistingWorkPolicy;

public final class WorkManagerFilesCleanupJob implements FilesCleanupJob {
	public final WorkScheduler scheduler;

	public WorkManagerFilesCleanupJob(WorkScheduler scheduler) {
		this.scheduler = scheduler;
	}

	@Override
	public void execute() {
		final BackgroundJobType backgroundJobType = BackgroundJobType.FILES_CLEANUP;
		// KEEP leaves an already queued or running cleanup in place, so repeated execute calls do
		// not stack up.
		final ExistingWorkPolicy existingPolicy = ExistingWorkPolicy.KEEP;
		final WorkRequestSpec workRequest = new WorkRequestSpec(FilesCleanupWorker.class, null, null, null, null, null, 62);
		scheduler.enqueueUniqueWork(backgroundJobType, existingPolicy, workRequest);
	}
}
