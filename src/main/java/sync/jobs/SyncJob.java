/*
 * Describes a sync job by its required network type alone. Its other settings are fixed, matching
 * what AndroidSyncJobScheduler builds: id 1, SyncJobService, no latency and no persistence.
 */
package sync.jobs;

import com.selratia.base.sync.SyncJobService;

import kotlin.jvm.internal.Intrinsics;

import hashing.HashCodes;

public final class SyncJob {
    public final NetworkType requiredNetworkType;

    public SyncJob(NetworkType requiredNetworkType) {
        Intrinsics.checkNotNullParameter(requiredNetworkType, "requiredNetworkType");
        this.requiredNetworkType = requiredNetworkType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SyncJob)) {
            return false;
        }
        SyncJob other = (SyncJob) o;
        // Both sides name SyncJobService.class, so this check always passes and equality rests
        // only on requiredNetworkType.
        if (!SyncJobService.class.equals(SyncJobService.class)) {
            return false;
        }
        return requiredNetworkType == other.requiredNetworkType;
    }

    @Override
    public final int hashCode() {
        // Starts at Integer.hashCode(1) * 31 = 31 and ends by adding Boolean.hashCode(false) =
        // 1237. Every part but requiredNetworkType is constant, so equal jobs hash equally.
        int result = Integer.hashCode(1) * 31;
        result = HashCodes.hashLong((SyncJobService.class.hashCode() + result) * 31, 31, 0L);
        result = (requiredNetworkType.hashCode() + result) * 31;
        return Boolean.hashCode(false) + result;
    }

    @Override
    public final String toString() {
        return "BaseJob(uniqueId=1, serviceClass=" + String.valueOf(SyncJobService.class)
                + ", minimumLatency=0, requiredNetworkType=" + requiredNetworkType + ", isPersisted=false)";
    }
}
