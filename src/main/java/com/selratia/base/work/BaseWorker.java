/*
 * Runs a subclass's performWork as a background job, so that at most one worker of a given class
 * runs it at a time, and reports each run's outcome and duration. doWork hands a task to
 * BackgroundTasks.runInBackground. The task gets or creates a per-class lock object in
 * WorkRegistry's shared map, skips the work if the worker was stopped, and otherwise calls
 * runTimed. doWork reads the result once runInBackground returns, so if the task has not run by
 * then the result is still null and doWork returns Retry.
 */
package com.selratia.base.work;

import android.content.Context;
import android.os.SystemClock;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.analytics.GatheringReporter;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import app.session.TaskTracker;

import app.background.BackgroundTasks;

import app.work.WorkExecutedEvent;
import app.work.WorkManagerEvent;
import app.work.WorkRegistry;

public abstract class BaseWorker extends Worker {

    public final TaskTracker backgroundTaskManager;
    public final GatheringReporter interactions;
    public final WorkerParameters parameters;

    public BaseWorker(Context context, WorkerParameters parameters, TaskTracker backgroundTaskManager, GatheringReporter interactions) {
        super(context, parameters);
        // These Kotlin checks throw on any null argument before any field is assigned.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        Intrinsics.checkNotNullParameter(backgroundTaskManager, "backgroundTaskManager");
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.backgroundTaskManager = backgroundTaskManager;
        this.interactions = interactions;
        this.parameters = parameters;
    }

    /**
     * The subclass work body, called at most once per doWork, only while holding the per-class
     * lock and only if the worker has not been stopped.
     */
    public abstract ListenableWorker.Result performWork();

    @Override
    public void onStopped() {
        // Reports a stop event for this worker class, whether or not performWork ran.
        interactions.buildSystemReport(new WorkManagerEvent(getClass(), 1));
    }

    @Override
    public final ListenableWorker.Result doWork() {
        // Stays empty when performWork is skipped, which makes doWork fall back to Result.Retry.
        final ObjectRef<ListenableWorker.Result> resultHolder = new ObjectRef<>();

        // Runs the work under a lock shared by all workers of the same class, unless the worker was stopped.
        final class GuardedWork extends Lambda implements Function0 {
            GuardedWork() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BaseWorker baseWorker = BaseWorker.this;
                WorkRegistry workRegistry = WorkRegistry.INSTANCE;
                String workerClassName = baseWorker.getClass().getName();
                Object obj;
                // The lookup and insert happen under the registry lock, so two workers of the same
                // class racing here get the same lock object instead of each creating one.
                synchronized (workRegistry) {
                    LinkedHashMap linkedHashMap = WorkRegistry.registry;
                    obj = linkedHashMap.get(workerClassName);
                    if (obj == null) {
                        obj = new Object();
                        linkedHashMap.put(workerClassName, obj);
                    }
                }
                BaseWorker baseWorker2 = BaseWorker.this;
                ObjectRef<ListenableWorker.Result> objectRef = resultHolder;
                synchronized (obj) {
                    // The stop check comes after taking the lock, so a worker stopped while
                    // waiting behind another of its class never runs.
                    if (!baseWorker2.isStopped()) {
                        objectRef.element = BaseWorker.runTimed(baseWorker2, new RunWorkAction(baseWorker2));
                    }
                }
                return Unit.INSTANCE;
            }
        }
        BackgroundTasks.runInBackground(backgroundTaskManager, new GuardedWork());
        ListenableWorker.Result result = resultHolder.element;
        // A null result means performWork never ran inside the task.
        return result == null ? new ListenableWorker.Result.Retry() : result;
    }

    /**
     * Times performWork with uptimeMillis, which wall-clock changes don't affect. A throwing run
     * is reported with a null result and the error is rethrown unchanged, so it propagates out of
     * doWork.
     */
    public static final ListenableWorker.Result runTimed(BaseWorker baseWorker, RunWorkAction runWorkAction) {
        ListenableWorker.Result work;
        GatheringReporter gatheringReporter = baseWorker.interactions;
        long startMillis = SystemClock.uptimeMillis();
        try {
            work = runWorkAction.worker.performWork();
        } catch (Throwable error) {
            gatheringReporter.buildSystemReport(new WorkExecutedEvent(baseWorker.getClass(), null, SystemClock.uptimeMillis() - startMillis));
            throw error;
        }
        gatheringReporter.buildSystemReport(new WorkExecutedEvent(baseWorker.getClass(), work, SystemClock.uptimeMillis() - startMillis));
        return work;
    }
}
