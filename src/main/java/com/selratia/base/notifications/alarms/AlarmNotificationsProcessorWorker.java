/*
 * Background job that applies the operations the alarm source returns for the window between the
 * last processed time and now, then advances the stored time, requests a notification show and
 * emits on the alarm notifications subject. The single Instant taken at the start both ends the
 * query window and becomes the next start, so consecutive runs cover adjacent windows.
 */
package com.selratia.base.notifications.alarms;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.session.TaskTracker;

import com.selratia.base.work.BaseWorker;

import contentops.BatchOperations2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import app.alarms.AlarmNotificationsSetup;
import app.alarms.AlarmTimePersister;

import org.joda.time.Instant;

import app.analytics.GatheringReporter;

public final class AlarmNotificationsProcessorWorker extends BaseWorker {
    public final AlarmNotificationsSetup alarmNotificationsProcessor;

    public AlarmNotificationsProcessorWorker(Context context, WorkerParameters workerParameters, TaskTracker backgroundTaskManager, GatheringReporter interactions, AlarmNotificationsSetup alarmNotificationsProcessor) {
        super(context, workerParameters, backgroundTaskManager, interactions);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        Intrinsics.checkNotNullParameter(backgroundTaskManager, "backgroundTaskManager");
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        Intrinsics.checkNotNullParameter(alarmNotificationsProcessor, "alarmNotificationsProcessor");
        this.alarmNotificationsProcessor = alarmNotificationsProcessor;
    }

    @Override
    public final ListenableWorker.Result performWork() {
        try {
            AlarmNotificationsSetup processor = this.alarmNotificationsProcessor;
            Instant now = new Instant();
            BatchOperations2 batch = new BatchOperations2();
            AlarmTimePersister alarmTimePersister = processor.alarmPersister;
            long lastAlarmTime = alarmTimePersister.getLastAlarmTime();
            long nowMillis = now.getMillis();
            batch.appendAll((Iterable) processor.alarmSource.getAlarms(lastAlarmTime, nowMillis)).applyBatch(processor.contentResolver);
            // The batch is applied before the time is saved; if applying throws, the stored time
            // stays put and the same window is read again on the next run.
            alarmTimePersister.setLastAlarmTime(now.getMillis());
            // Both triggers fire only after the alarm operations are applied, so anything they
            // start sees the new rows.
            processor.notificationShowerTrigger.requestShow();
            processor.alarmNotificationsTrigger.subject.onNext(Unit.INSTANCE);
            return new ListenableWorker.Result.Success();
        } catch (Throwable throwable) {
            // the batch may throw checked exceptions that are not declared here
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Type erasure turns the cast into a no-op, so a checked exception is rethrown unchanged; the
     * return type lets callers write throw to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
