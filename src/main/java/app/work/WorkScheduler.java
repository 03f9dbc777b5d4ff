/*
 * Contract for scheduling one-time background work: enqueue plain or uniquely named requests, look
 * up their status by returned id, and prune finished work.
 */
package app.work;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import androidx.work.WorkInfo;

public interface WorkScheduler {
    void cleanup() throws InterruptedException, ExecutionException;

    UUID enqueue(OneTimeWorkRequest oneTimeWorkRequest);

    void enqueueUniqueWork(BackgroundJobType backgroundJobType, androidx.work.ExistingWorkPolicy policy, OneTimeWorkRequest oneTimeWorkRequest);

    ListenableFuture<WorkInfo> getWorkInfo(UUID uuid);
}
