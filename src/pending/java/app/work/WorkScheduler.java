package app.work;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import n2.n_2;

/**
 * Scheduling facade over the platform work queue.
 */
public interface WorkScheduler {
    void cleanup() throws InterruptedException, ExecutionException;

    UUID enqueue(OneTimeWorkRequest oneTimeWorkRequest);

    /**
     * Work sharing the same job type is resolved by the given policy rather than queued twice.
     */
    void enqueueUniqueWork(BackgroundJobType backgroundJobType, n2.e_2 policy, OneTimeWorkRequest oneTimeWorkRequest);

    ListenableFuture<n_2> getWorkInfo(UUID uuid);
}
