/*
 * Shared SyncJob requiring NetworkType.ANY, which maps to JobInfo.NETWORK_TYPE_ANY.
 */
package sync.jobs;

public final class SyncJobs {

    public static final SyncJob ANY_JOB = new SyncJob(NetworkType.ANY);

}
