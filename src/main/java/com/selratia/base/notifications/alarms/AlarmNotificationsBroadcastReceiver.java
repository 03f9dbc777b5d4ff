/*
 * Receives the alarm broadcast and hands the actual alarm processing to background work, queued
 * under a single unique job name.
 */
package com.selratia.base.notifications.alarms;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.ExistingWorkPolicy;

import app.work.BackgroundJobType;
import app.work.OneTimeWorkRequest;
import app.work.WorkScheduler;

public final class AlarmNotificationsBroadcastReceiver extends Hilt_AlarmNotificationsBroadcastReceiver {

    /**
     * Shared with the scheduler so its pending intent addresses this receiver.
     */
    public static final int requestCode = 0;

    public WorkScheduler workManager;

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Must come first, because the base class injects workManager there.
        super.onReceive(context, intent);
        WorkScheduler workScheduler = this.workManager;
        if (workScheduler != null) {
            // REPLACE drops any earlier run queued under this name, so repeated broadcasts
            // collapse to the newest run.
            workScheduler.enqueueUniqueWork(BackgroundJobType.ALARM_NOTIFICATIONS_PROCESSOR, ExistingWorkPolicy.REPLACE, new OneTimeWorkRequest(AlarmNotificationsProcessorWorker.class, null, null, null, null, null, 62));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("workManager");
            throw null;
        }
    }
}
