/*
 * Schedules or cancels the sync job; AndroidSyncJobScheduler backs it with JobScheduler.
 */
package sync.jobs;

public interface SyncJobScheduler {

    void schedule(SyncJob job);

    void cancel();
}
